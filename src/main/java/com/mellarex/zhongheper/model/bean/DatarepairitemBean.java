/*
 * Wraps a response made of a numeric code, a description and a DataBean of counts, with getters,
 * setters and a toString that also prints the nested counts. Both the wrapper and DataBean
 * implement Serializable, so the whole object can be written with Java serialization. DataBean is
 * a static nested class, so serializing it does not pull in an outer instance.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class DatarepairitemBean implements Serializable {

    /**
     * data : {"unSolvedNumber":8,"resolvedNumber":6,"status":0,"cancelNumber":3,"regionidList":null,"weid":3,"trackedNumber":62,"number":15,"dispatchedNumber":3,"receiptNumber":74}
     * description : null
     * code : 0
     */

    private DataBean data;
    private String description;
    /**
     * code is 0 in the sample and also reads 0 when never set, so 0 alone does not prove a value
     * arrived.
     */
    private int code;

    @Override
    public String toString() {
        return "DatarepairitemBean{" +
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
     * Neither class declares serialVersionUID, so the runtime derives one from each class's shape;
     * adding, removing or retyping a field changes it, and copies serialized earlier then fail to
     * read back.
     */
    public static class DataBean implements Serializable {
        /**
         * unSolvedNumber : 8
         * resolvedNumber : 6
         * status : 0
         * cancelNumber : 3
         * regionidList : null
         * weid : 3
         * trackedNumber : 62
         * number : 15
         * dispatchedNumber : 3
         * receiptNumber : 74
         */

        private int unSolvedNumber;//待处理
        private int resolvedNumber;
        private int status;
        private int cancelNumber;
        /**
         * Typed Object because the sample only shows null, so any value can be stored here.
         * Callers must check its type before casting, and a value that is not Serializable makes
         * serializing the whole bean throw NotSerializableException.
         */
        private Object regionidList;
        private int weid;
        private int trackedNumber;
        /**
         * The counts are independent fields with no rule tying them together. In the sample,
         * unSolvedNumber 8 plus resolvedNumber 6 plus cancelNumber 3 gives 17, not number 15, and
         * trackedNumber 62 and receiptNumber 74 both exceed it.
         */
        private int number;
        private int dispatchedNumber;
        private int receiptNumber;

        @Override
        public String toString() {
            return "DataBean{" +
                    "unSolvedNumber=" + unSolvedNumber +
                    ", resolvedNumber=" + resolvedNumber +
                    ", status=" + status +
                    ", cancelNumber=" + cancelNumber +
                    ", regionidList=" + regionidList +
                    ", weid=" + weid +
                    ", trackedNumber=" + trackedNumber +
                    ", number=" + number +
                    ", dispatchedNumber=" + dispatchedNumber +
                    ", receiptNumber=" + receiptNumber +
                    '}';
        }

        public int getUnSolvedNumber() {
            return unSolvedNumber;
        }

        public void setUnSolvedNumber(int unSolvedNumber) {
            this.unSolvedNumber = unSolvedNumber;
        }

        public int getResolvedNumber() {
            return resolvedNumber;
        }

        public void setResolvedNumber(int resolvedNumber) {
            this.resolvedNumber = resolvedNumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCancelNumber() {
            return cancelNumber;
        }

        public void setCancelNumber(int cancelNumber) {
            this.cancelNumber = cancelNumber;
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

        public int getTrackedNumber() {
            return trackedNumber;
        }

        public void setTrackedNumber(int trackedNumber) {
            this.trackedNumber = trackedNumber;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getDispatchedNumber() {
            return dispatchedNumber;
        }

        public void setDispatchedNumber(int dispatchedNumber) {
            this.dispatchedNumber = dispatchedNumber;
        }

        public int getReceiptNumber() {
            return receiptNumber;
        }

        public void setReceiptNumber(int receiptNumber) {
            this.receiptNumber = receiptNumber;
        }
    }
}
