/*
 * Bean with one boolean, written as JSON key passed through isPassed.
 */
package com.telsazo.wy.wjf.model;

public class FaceVerifyModel {

    private boolean passed;

    public boolean isPassed() { return passed; }
    public void setPassed(boolean passed) { this.passed = passed; }
}
