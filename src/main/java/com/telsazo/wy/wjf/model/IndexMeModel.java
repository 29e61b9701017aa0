/*
 * Bean for a real name and a list of section name strings, e.g.
 * {"realName":"Siti","sections":["person_info"]}.
 */
package com.telsazo.wy.wjf.model;

import java.util.List;

public class IndexMeModel {

    private String realName;
    private List<String> sections;

    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public List<String> getSections() { return sections; }
    public void setSections(List<String> sections) { this.sections = sections; }
}
