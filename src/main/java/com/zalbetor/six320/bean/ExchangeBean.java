/*
 * Models a response made of a code string and a list of goods. Each item is an
 * ExchangeGoodsListBean with id, name, img, pointNeeded, bindingMethod and stock, all strings.
 * Every getter and setter stores and returns the value exactly as given.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class ExchangeBean {
    private String code;
    /**
     * This list is null until it is set, and getExchangeGoodsList returns it directly, so an unset
     * list reaches callers as null rather than as an empty list.
     */
    private List<ExchangeGoodsListBean> exchangeGoodsList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ExchangeGoodsListBean> getExchangeGoodsList() {
        return exchangeGoodsList;
    }

    public void setExchangeGoodsList(List<ExchangeGoodsListBean> exchangeGoodsList) {
        this.exchangeGoodsList = exchangeGoodsList;
    }

    public static class ExchangeGoodsListBean {
        private String id;
        private String name;
        private String img;
        /**
         * pointNeeded and stock are strings, so they must be parsed before numeric comparison: as
         * text, "10" sorts before "9".
         */
        private String pointNeeded;
        private String bindingMethod;
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPointNeeded() {
            return pointNeeded;
        }

        public void setPointNeeded(String pointNeeded) {
            this.pointNeeded = pointNeeded;
        }

        public String getBindingMethod() {
            return bindingMethod;
        }

        public void setBindingMethod(String bindingMethod) {
            this.bindingMethod = bindingMethod;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
