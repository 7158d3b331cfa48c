/*
 * Serializable response with an int code, a String description and a DataBean holding paiedNumber,
 * number, unPaiedNumber, status, an untyped regionidList and weid. Each level has plain getters
 * and setters, and the outer toString includes the inner one.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

/**
 * The data field is written along with this object, so DataBean must also be Serializable. If it
 * were not, serializing a response with non-null data would throw NotSerializableException.
 */
public class PropertypaycostBean implements Serializable {

    private DataBean data;
    private String description;
    private int code;

    @Override
    public String toString() {
        return "PropertypaycostBean{" +
                "data=" + data +
                ", description='" + description + '\'' +
                ", code=" + code +
                '}';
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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Marked Serializable so it can be written as part of the outer response.
     */
    public static class DataBean implements Serializable {

        /**
         * No code keeps these counts consistent. Setting paiedNumber 4 and unPaiedNumber 6 leaves
         * number at its prior value, not 10.
         */
        private int paiedNumber;
        private int number;
        private int unPaiedNumber;
        private int status;
        /**
         * Serialization of a DataBean succeeds only when the object stored here is itself
         * serializable or null.
         */
        private Object regionidList;


        private int weid;

        /**
         * Prints regionidList through its own toString, or as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "paiedNumber=" + paiedNumber +
                    ", number=" + number +
                    ", unPaiedNumber=" + unPaiedNumber +
                    ", status=" + status +
                    ", regionidList=" + regionidList +
                    ", weid=" + weid +
                    '}';
        }

        public int getPaiedNumber() {
            return paiedNumber;
        }

        public void setPaiedNumber(int paiedNumber) {
            this.paiedNumber = paiedNumber;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getUnPaiedNumber() {
            return unPaiedNumber;
        }

        public void setUnPaiedNumber(int unPaiedNumber) {
            this.unPaiedNumber = unPaiedNumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getRegionidList() {
            return regionidList;
        }

        public void setRegionidList(Object regionidList) {
            this.regionidList = regionidList;
        }

        public int getWeid() {
            return weid;
        }

        public void setWeid(int weid) {
            this.weid = weid;
        }
    }
}
