/*
 * Response of the user's exchange records: a code and the records (rawStatus "1" means the record
 * can still be bound).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Unlike most replies here, the record list sits at the top level beside code, with no data
 * wrapper. getMyGoodsRecords returns null when no list was set.
 */
public class ExchangeRecordBean {
    private String code;
    private List<MyGoodsRecordsBean> myGoodsRecords;

    public String getCode() {
        return code;
    }

    public List<MyGoodsRecordsBean> getMyGoodsRecords() {
        return myGoodsRecords;
    }

    public static class MyGoodsRecordsBean {
        private String recordId;
        private String goodsId;
        private String name;
        private String img;
        /**
         * status and rawStatus are two separate text fields, so a check on one says nothing about
         * the other. Compare them with equals, because == on strings tests identity, not content.
         */
        private String status;
        private String rawStatus;
        private String bindingMessage;

        public String getRecordId() {
            return recordId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getStatus() {
            return status;
        }

        public String getRawStatus() {
            return rawStatus;
        }

        public String getBindingMessage() {
            return bindingMessage;
        }
    }
}
