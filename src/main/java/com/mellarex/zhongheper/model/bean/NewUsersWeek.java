/*
 * Response envelope with an int code, a String description and a DataBean payload. DataBean
 * carries weid, an untyped regionidList, addtime, number, totalNumber and one count per weekday
 * from Monday to Sunday. Both levels are plain getters and setters, and the outer toString nests
 * the inner one, so a single print shows the whole response. No code here checks code or combines
 * the counts.
 */
package com.mellarex.zhongheper.model.bean;

public class NewUsersWeek {



    /**
     * Stored as received; nothing in this class tests it for success or failure.
     */
    private int code;
    private DataBean data;
    private String description;

    /**
     * The data part comes from DataBean.toString, or prints as data=null when no payload was set.
     */
    @Override
    public String toString() {
        return "NewUsersWeek{" +
                "code=" + code +
                ", data=" + data +
                ", description='" + description + '\'' +
                '}';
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Static nested, so a DataBean can be created without an outer NewUsersWeek, and it lives on
     * its own until setData links it.
     */
    public static class DataBean {
        private int weid;
        /**
         * Typed as Object, so whatever value is assigned is kept as is, and callers must check its
         * runtime type before casting.
         */
        private Object regionidList;
        /**
         * An int like the counts, so it holds values up to 2147483647 and no unit is attached.
         */
        private int addtime;
        private int number;
        /**
         * Nothing ties totalNumber to the weekday counts. With monNumber 3 and every other day 0,
         * totalNumber stays at whatever was last set, not 3.
         */
        private int totalNumber;
        private int monNumber;
        private int tueNumber;
        private int wedNumber;
        private int thuNumber;
        private int friNumber;
        private int satNumber;
        private int sunNumber;

        /**
         * The accessor sits apart from its siblings, but position has no effect on behaviour.
         */
        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        /**
         * Lists every field, including regionidList, through its own toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "weid=" + weid +
                    ", regionidList=" + regionidList +
                    ", addtime=" + addtime +
                    ", number=" + number +
                    ", totalNumber=" + totalNumber +
                    ", monNumber=" + monNumber +
                    ", tueNumber=" + tueNumber +
                    ", wedNumber=" + wedNumber +
                    ", thuNumber=" + thuNumber +
                    ", friNumber=" + friNumber +
                    ", satNumber=" + satNumber +
                    ", sunNumber=" + sunNumber +
                    '}';
        }

        public int getWeid() {
            return weid;
        }

        public void setWeid(int weid) {
            this.weid = weid;
        }

        public Object getRegionidList() {
            return regionidList;
        }

        public void setRegionidList(Object regionidList) {
            this.regionidList = regionidList;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getMonNumber() {
            return monNumber;
        }

        public void setMonNumber(int monNumber) {
            this.monNumber = monNumber;
        }

        public int getTueNumber() {
            return tueNumber;
        }

        public void setTueNumber(int tueNumber) {
            this.tueNumber = tueNumber;
        }

        public int getWedNumber() {
            return wedNumber;
        }

        public void setWedNumber(int wedNumber) {
            this.wedNumber = wedNumber;
        }

        public int getThuNumber() {
            return thuNumber;
        }

        public void setThuNumber(int thuNumber) {
            this.thuNumber = thuNumber;
        }

        public int getFriNumber() {
            return friNumber;
        }

        public void setFriNumber(int friNumber) {
            this.friNumber = friNumber;
        }

        public int getSatNumber() {
            return satNumber;
        }

        public void setSatNumber(int satNumber) {
            this.satNumber = satNumber;
        }

        public int getSunNumber() {
            return sunNumber;
        }

        public void setSunNumber(int sunNumber) {
            this.sunNumber = sunNumber;
        }
    }
}
