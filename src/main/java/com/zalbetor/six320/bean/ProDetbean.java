/*
 * Gathers the parts of a product detail: two string lists, a SecondBean with name, prices, flags
 * and coupon data, and a SellerBean with a name and three score strings. The nested SecondBean is
 * a static member class and is separate from the top-level com.zalbetor.six320.bean.SecondBean.
 * Inside this file the name SecondBean always means the nested class.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class ProDetbean {
    /**
     * The getters return topList and desList as stored, not copies, so a caller that changes the
     * returned list changes this bean.
     */
    private List<String> topList;
    private List<String> desList;
    private SecondBean secondBean;
    private SellerBean sellerBean;

    public List<String> getTopList() {
        return topList;
    }

    public void setTopList(List<String> topList) {
        this.topList = topList;
    }

    public List<String> getDesList() {
        return desList;
    }

    public void setDesList(List<String> desList) {
        this.desList = desList;
    }

    public SecondBean getSecondBean() {
        return secondBean;
    }

    public void setSecondBean(SecondBean secondBean) {
        this.secondBean = secondBean;
    }

    public SellerBean getSellerBean() {
        return sellerBean;
    }

    public void setSellerBean(SellerBean sellerBean) {
        this.sellerBean = sellerBean;
    }

    /**
     * The scores stay as strings; nothing here parses them or checks their range.
     */
    public static class SellerBean {
        private String name;
        private String desScore;
        private String serveScore;
        private String logisticScore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesScore() {
            return desScore;
        }

        public void setDesScore(String desScore) {
            this.desScore = desScore;
        }

        public String getServeScore() {
            return serveScore;
        }

        public void setServeScore(String serveScore) {
            this.serveScore = serveScore;
        }

        public String getLogisticScore() {
            return logisticScore;
        }

        public void setLogisticScore(String logisticScore) {
            this.logisticScore = logisticScore;
        }
    }

    /**
     * Each boolean field named with an is prefix gets accessors without the prefix in the setter,
     * for example isCollect has isCollect() and setCollect(boolean). Every boolean is false until
     * it is set.
     */
    public static class SecondBean {
        private String name;
        private boolean isBaoyou;
        private String price;
        private String oriPrice;
        private String commentCount;
        private String sellCount;
        private boolean isTmall;
        private boolean isTaobao;
        private String couponLink;
        private String limitime;
        private String counprice;
        /**
         * diff is the only int here and starts at 0, so reading 0 cannot tell an unset value from
         * a set zero.
         */
        private int diff;
        private boolean isCollect;

        public boolean isTaobao() {
            return isTaobao;
        }

        public void setTaobao(boolean taobao) {
            isTaobao = taobao;
        }

        public boolean isTmall() {
            return isTmall;
        }

        public void setTmall(boolean tmall) {
            isTmall = tmall;
        }

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public boolean isCollect() {
            return isCollect;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        /**
         * The accessors keep the spellings counprice and limitime, so callers have to use
         * getCounprice and getLimitime.
         */
        public String getCounprice() {
            return counprice;
        }

        public void setCounprice(String counprice) {
            this.counprice = counprice;
        }

        public String getLimitime() {
            return limitime;
        }

        public void setLimitime(String limitime) {
            this.limitime = limitime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isBaoyou() {
            return isBaoyou;
        }

        public void setBaoyou(boolean baoyou) {
            isBaoyou = baoyou;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }
    }

    /**
     * One recommended item (type "topic" or a product) as DSEndRecommendViewHolder shows it.
     */
    public static class RecommendProductListBean {
        private String type;
        private DetailBean detail;

        public String getType() {
            return type;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String image;
            private String title;
            private String sales;
            private String productPrice;
            private String productOriginalPrice;
            private String couponPrice;
            private String taobaoProductId;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getSales() {
                return sales;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductOriginalPrice() {
                return productOriginalPrice;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getTaobaoProductId() {
                return taobaoProductId;
            }
        }
    }
}
