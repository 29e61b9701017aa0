/*
 * Home reply: a list of products, each parsed into the nested Product bean.
 */
package com.telsazo.wy.wjf.model;

import java.util.List;

public class MainIndexModel {

    private List<Product> products;

    public List<Product> getProducts() { return products; }
    public void setProducts(List<Product> products) { this.products = products; }

    /**
     * Maps product JSON such as {"amount":1000000,"id":1,"periods":[7,14]}; amount is a long and
     * periods a list of boxed integers.
     */
    public static class Product {

        private int id;
        private long amount;
        private List<Integer> periods;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public long getAmount() { return amount; }
        public void setAmount(long amount) { this.amount = amount; }
        public List<Integer> getPeriods() { return periods; }
        public void setPeriods(List<Integer> periods) { this.periods = periods; }
    }
}
