/*
 * Models an object of an int code, a message string and a data payload. The payload is split into
 * nested static classes: beans one, two and three, a company bean, a Money amount and an IsMember
 * int. Unlike the other beans here, it is not Serializable. Every field is null or zero until its
 * setter runs, so a reader must check getData() and each nested getter for null before going
 * deeper, as in getData().getOne().getOnenum().
 */
package com.example.administrator.xmy3.bean;

public class MyIncomeBean {

    /**
     * A plain int defaulting to 0, so an instance whose code was never set reads as 0.
     */
    private int code;
    private String message;
    /**
     * This DataBean is the nested MyIncomeBean.DataBean. Inside this class the member type shadows
     * the top-level DataBean of the same package, so the two are unrelated types and cannot be
     * assigned to each other.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
     * Static nested, so instances need no enclosing MyIncomeBean and can be built with new
     * MyIncomeBean.DataBean().
     */
    public static class DataBean {

        private OneBean one;
        private TwoBean two;
        private ThreeBean three;
        private CompanyBean company;
        /**
         * Money is a double and IsMember an int, both 0 when unset. Nothing here derives Money
         * from the amounts in one, two, three or company.
         */
        private double Money;
        private int IsMember;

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

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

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

        /**
         * OneBean, TwoBean and ThreeBean have the same shape: a count, dailinum, a double amount
         * and iscomein. They share no supertype, so code that handles all three must repeat the
         * same calls for each class.
         */
        public static class OneBean {

            private int onenum;
            private int dailinum;
            private double oneearningsPrice;
            private int iscomein;

            public int getOnenum() {
                return onenum;
            }

            public void setOnenum(int onenum) {
                this.onenum = onenum;
            }

            public int getDailinum() {
                return dailinum;
            }

            public void setDailinum(int dailinum) {
                this.dailinum = dailinum;
            }

            public double getOneearningsPrice() {
                return oneearningsPrice;
            }

            public void setOneearningsPrice(double oneearningsPrice) {
                this.oneearningsPrice = oneearningsPrice;
            }

            public int getIscomein() {
                return iscomein;
            }

            public void setIscomein(int iscomein) {
                this.iscomein = iscomein;
            }
        }

        public static class TwoBean {

            private int twonum;
            private int dailinum;
            private double twoearningsPrice;
            private int iscomein;

            public int getTwonum() {
                return twonum;
            }

            public void setTwonum(int twonum) {
                this.twonum = twonum;
            }

            public int getDailinum() {
                return dailinum;
            }

            public void setDailinum(int dailinum) {
                this.dailinum = dailinum;
            }

            public double getTwoearningsPrice() {
                return twoearningsPrice;
            }

            public void setTwoearningsPrice(double twoearningsPrice) {
                this.twoearningsPrice = twoearningsPrice;
            }

            public int getIscomein() {
                return iscomein;
            }

            public void setIscomein(int iscomein) {
                this.iscomein = iscomein;
            }
        }

        public static class ThreeBean {

            private int threenum;
            private int dailinum;
            private double threeearningsPrice;
            private int iscomein;

            public int getThreenum() {
                return threenum;
            }

            public void setThreenum(int threenum) {
                this.threenum = threenum;
            }

            public int getDailinum() {
                return dailinum;
            }

            public void setDailinum(int dailinum) {
                this.dailinum = dailinum;
            }

            public double getThreeearningsPrice() {
                return threeearningsPrice;
            }

            public void setThreeearningsPrice(double threeearningsPrice) {
                this.threeearningsPrice = threeearningsPrice;
            }

            public int getIscomein() {
                return iscomein;
            }

            public void setIscomein(int iscomein) {
                this.iscomein = iscomein;
            }
        }

        /**
         * IsHaveCompany and CompanyPrice are set independently. The class does not zero
         * CompanyPrice when IsHaveCompany is 0.
         */
        public static class CompanyBean {

            private int IsHaveCompany;
            private double CompanyPrice;

            public int getIsHaveCompany() {
                return IsHaveCompany;
            }

            public void setIsHaveCompany(int IsHaveCompany) {
                this.IsHaveCompany = IsHaveCompany;
            }

            public double getCompanyPrice() {
                return CompanyPrice;
            }

            public void setCompanyPrice(double CompanyPrice) {
                this.CompanyPrice = CompanyPrice;
            }
        }
    }
}
