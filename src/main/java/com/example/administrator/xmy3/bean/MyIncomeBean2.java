package com.example.administrator.xmy3.bean;

/**
 * Reply of GetDownMember: balance, membership and the members below over three levels.
 */
public class MyIncomeBean2 {

    /**
     * code is the reply status. data is null until set, so check it before reading any level.
     */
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
     * IsMember 2 means agency.
     */
    public static class DataBean {

        /**
         * Money is the member's balance.
         */
        private double Money;
        private int IsMember;
        private int UpInviteCodeTotal;
        private int TeacherNum;
        /**
         * Each level is its own object and is null until set. Check one, two and three separately
         * before reading their counts or earnings.
         */
        private OneBean one;
        private TwoBean two;
        private ThreeBean three;

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int IsMember) {
            this.IsMember = IsMember;
        }

        public int getUpInviteCodeTotal() {
            return UpInviteCodeTotal;
        }

        public void setUpInviteCodeTotal(int UpInviteCodeTotal) {
            this.UpInviteCodeTotal = UpInviteCodeTotal;
        }

        public int getTeacherNum() {
            return TeacherNum;
        }

        public void setTeacherNum(int TeacherNum) {
            this.TeacherNum = TeacherNum;
        }

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public TwoBean getTwo() {
            return two;
        }

        public void setTwo(TwoBean two) {
            this.two = two;
        }

        public ThreeBean getThree() {
            return three;
        }

        public void setThree(ThreeBean three) {
            this.three = three;
        }

        /**
         * First level: count and earnings.
         */
        public static class OneBean {

            /**
             * The three level classes share no type and name their fields after the level (onenum,
             * twonum, threenum). Code that walks all levels needs one branch per class.
             */
            private int onenum;
            /**
             * Earnings are doubles. When adding levels, 0.1 + 0.2 gives 0.30000000000000004, so
             * round a total before showing it.
             */
            private double oneearningsPrice;

            public int getOnenum() {
                return onenum;
            }

            public void setOnenum(int onenum) {
                this.onenum = onenum;
            }

            public double getOneearningsPrice() {
                return oneearningsPrice;
            }

            public void setOneearningsPrice(double oneearningsPrice) {
                this.oneearningsPrice = oneearningsPrice;
            }
        }

        /**
         * Second level: count and earnings.
         */
        public static class TwoBean {

            private int twonum;
            private double twoearningsPrice;

            public int getTwonum() {
                return twonum;
            }

            public void setTwonum(int twonum) {
                this.twonum = twonum;
            }

            public double getTwoearningsPrice() {
                return twoearningsPrice;
            }

            public void setTwoearningsPrice(double twoearningsPrice) {
                this.twoearningsPrice = twoearningsPrice;
            }
        }

        /**
         * Third level: count and earnings.
         */
        public static class ThreeBean {

            private int threenum;
            private double threeearningsPrice;

            public int getThreenum() {
                return threenum;
            }

            public void setThreenum(int threenum) {
                this.threenum = threenum;
            }

            public double getThreeearningsPrice() {
                return threeearningsPrice;
            }

            public void setThreeearningsPrice(double threeearningsPrice) {
                this.threeearningsPrice = threeearningsPrice;
            }
        }
    }
}
