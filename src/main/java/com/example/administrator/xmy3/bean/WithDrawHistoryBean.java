package com.example.administrator.xmy3.bean;

import java.util.List;

/**
 * Reply of GetTiXianRecord: one page of withdrawal records.
 */
public class WithDrawHistoryBean {

    private int code;
    /**
     * data is null if the reply had no data object, so check it before reading the records.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Records of the page.
     */
    public static class DataBean {

        /**
         * Null when the reply has no recordList key. An empty list is a page with no records.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * One record. State: 0 pending, 1 done, 2 failed, 4 and 5 agency commission.
         */
        public static class RecordListBean {

            private int State;
            private String Time;
            /**
             * A double, so format it before showing; 5.0 would otherwise print as "5.0".
             */
            private double Price;

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }
    }
}
