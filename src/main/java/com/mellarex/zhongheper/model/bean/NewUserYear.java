/*
 * Holds an int code, a nested DataBean in data and a description string, each with a plain getter
 * and setter. DataBean holds thirteen independent int fields, number and number1 through number12,
 * all 0 until set. Nothing here relates code to description or sums the DataBean fields. On a
 * fresh object, data reads null and every count reads 0.
 */
package com.mellarex.zhongheper.model.bean;

public class NewUserYear {

    private int code;
    /**
     * Null until setData runs, so calling getData().getNumber() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Static nested, so a DataBean can exist without a NewUserYear and is not tied to one; neither
     * class implements Serializable.
     */
    public static class DataBean {

        /**
         * number stands apart from number1 to number12. Setting number1 to 4 and number2 to 6
         * leaves number at 0, since no setter touches any other field.
         */
        private int number;
        private int number1;
        private int number2;
        private int number3;
        private int number4;
        private int number5;
        private int number6;
        private int number7;
        private int number8;
        private int number9;
        private int number10;
        private int number11;
        /**
         * number12 ends the numbered run; another would need its own field, getter and setter,
         * since no array or list backs these values.
         */
        private int number12;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber1() {
            return number1;
        }

        public void setNumber1(int number1) {
            this.number1 = number1;
        }

        public int getNumber2() {
            return number2;
        }

        public void setNumber2(int number2) {
            this.number2 = number2;
        }

        public int getNumber3() {
            return number3;
        }

        public void setNumber3(int number3) {
            this.number3 = number3;
        }

        public int getNumber4() {
            return number4;
        }

        public void setNumber4(int number4) {
            this.number4 = number4;
        }

        public int getNumber5() {
            return number5;
        }

        public void setNumber5(int number5) {
            this.number5 = number5;
        }

        public int getNumber6() {
            return number6;
        }

        public void setNumber6(int number6) {
            this.number6 = number6;
        }

        public int getNumber7() {
            return number7;
        }

        public void setNumber7(int number7) {
            this.number7 = number7;
        }

        public int getNumber8() {
            return number8;
        }

        public void setNumber8(int number8) {
            this.number8 = number8;
        }

        public int getNumber9() {
            return number9;
        }

        public void setNumber9(int number9) {
            this.number9 = number9;
        }

        public int getNumber10() {
            return number10;
        }

        public void setNumber10(int number10) {
            this.number10 = number10;
        }

        public int getNumber11() {
            return number11;
        }

        public void setNumber11(int number11) {
            this.number11 = number11;
        }

        public int getNumber12() {
            return number12;
        }

        public void setNumber12(int number12) {
            this.number12 = number12;
        }
    }
}
