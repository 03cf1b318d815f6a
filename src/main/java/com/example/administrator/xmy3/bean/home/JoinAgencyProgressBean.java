package com.example.administrator.xmy3.bean.home;

/**
 * Reply of GetBuFenDJ: invited members needed (Mubiao) and invited so far (Count).
 */
public class JoinAgencyProgressBean {

    private int code;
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
     * Target and progress.
     */
    public static class DataBean {

        /**
         * Both stay 0 if data lacks them. With Mubiao 10 and Count 7, 3 more invited members are
         * needed.
         */
        private int Mubiao;
        private int Count;

        public int getMubiao() {
            return Mubiao;
        }

        public void setMubiao(int Mubiao) {
            this.Mubiao = Mubiao;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }
    }
}
