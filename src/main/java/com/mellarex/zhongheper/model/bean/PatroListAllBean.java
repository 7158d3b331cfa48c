/*
 * Models a patrol listing in three levels: an envelope with code and description, a list of
 * PatrolPointInfoListBean per route, and inside each route a list of PatrolPointListBean per
 * point. Each level has plain getters and setters, and each toString prints its child list through
 * the children's own toString, so printing the top object dumps the whole tree. Times are kept
 * twice, as an int and as a String, and no code keeps the two in step. Status is an int on a route
 * but a boolean on a point.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class PatroListAllBean {

    /**
     * Stored only; nothing here reads it to decide success or failure.
     */
    private int code;
    private String description;
    /**
     * The list is stored and returned by reference, so changes through the getter affect this
     * bean.
     */
    private List<PatrolPointInfoListBean> patrolPointInfoList;

    /**
     * Prints the route list through each route's toString, which in turn prints its points.
     */
    @Override
    public String toString() {
        return "PatroListAllBean{" +
                "code=" + code +
                ", description='" + description + '\'' +
                ", patrolPointInfoList=" + patrolPointInfoList +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PatrolPointInfoListBean> getPatrolPointInfoList() {
        return patrolPointInfoList;
    }

    public void setPatrolPointInfoList(List<PatrolPointInfoListBean> patrolPointInfoList) {
        this.patrolPointInfoList = patrolPointInfoList;
    }

    /**
     * Static nested, so routes can be built without an outer envelope and attached later with
     * setPatrolPointInfoList.
     */
    public static class PatrolPointInfoListBean {

        private int patrolId;
        /**
         * sTime and eTime are ints while sTimeStr and eTimeStr are Strings, and setting one form
         * leaves the other unchanged.
         */
        private int sTime;
        private int eTime;
        private String sTimeStr;
        private String eTimeStr;
        /**
         * An int here, while the point-level status is a boolean read through isStatus.
         */
        private int status;
        private String routeName;
        /**
         * Held by reference, so the same points list may be shared if the setter is given one that
         * is used elsewhere.
         */
        private List<PatrolPointListBean> patrolPointList;

        /**
         * Prints times in both forms and then the point list, which gives nested
         * PatrolPointListBean{…} entries.
         */
        @Override
        public String toString() {
            return "PatrolPointInfoListBean{" +
                    "patrolId=" + patrolId +
                    ", sTime=" + sTime +
                    ", eTime=" + eTime +
                    ", sTimeStr='" + sTimeStr + '\'' +
                    ", eTimeStr='" + eTimeStr + '\'' +
                    ", status=" + status +
                    ", routeName='" + routeName + '\'' +
                    ", patrolPointList=" + patrolPointList +
                    '}';
        }

        public int getPatrolId() {
            return patrolId;
        }

        public void setPatrolId(int patrolId) {
            this.patrolId = patrolId;
        }

        /**
         * Under JavaBeans naming, getSTime and setSTime define a property called STime while the
         * field is sTime. Tools that go through accessors and tools that read fields directly
         * therefore see different names; getETime has the same split.
         */
        public int getSTime() {
            return sTime;
        }

        public void setSTime(int sTime) {
            this.sTime = sTime;
        }

        public int getETime() {
            return eTime;
        }

        public void setETime(int eTime) {
            this.eTime = eTime;
        }

        public String getSTimeStr() {
            return sTimeStr;
        }

        public void setSTimeStr(String sTimeStr) {
            this.sTimeStr = sTimeStr;
        }

        public String getETimeStr() {
            return eTimeStr;
        }

        public void setETimeStr(String eTimeStr) {
            this.eTimeStr = eTimeStr;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public List<PatrolPointListBean> getPatrolPointList() {
            return patrolPointList;
        }

        public void setPatrolPointList(List<PatrolPointListBean> patrolPointList) {
            this.patrolPointList = patrolPointList;
        }


        /**
         * One point on a route: id, name, check and click times in int and String forms, boolean
         * status, route name, snCode and dateLine.
         */
        public static class PatrolPointListBean {

            private int pointId;
            /**
             * checkTime and clickTime are separate ints, each with its own String copy, and no
             * method derives one from another.
             */
            private int checkTime;
            private String checkTimeStr;
            private String patrolPointName;
            /**
             * A boolean here, so its getter is isStatus, not getStatus.
             */
            private boolean status;
            private String routeName;
            private int clickTime;
            private String clickTimeStr;
            private String name;
            private String snCode;
            /**
             * A String here, while NewDeviceBean keeps a dateline as a long.
             */
            private String dateLine;

            /**
             * Prints all eleven fields, quoting the Strings; a false status prints as
             * status=false.
             */
            @Override
            public String toString() {
                return "PatrolPointListBean{" +
                        "pointId=" + pointId +
                        ", checkTime=" + checkTime +
                        ", checkTimeStr='" + checkTimeStr + '\'' +
                        ", patrolPointName='" + patrolPointName + '\'' +
                        ", status=" + status +
                        ", routeName='" + routeName + '\'' +
                        ", clickTime=" + clickTime +
                        ", clickTimeStr='" + clickTimeStr + '\'' +
                        ", name='" + name + '\'' +
                        ", snCode='" + snCode + '\'' +
                        ", dateLine='" + dateLine + '\'' +
                        '}';
            }

            /**
             * These accessors come before the others in the class, but order has no effect.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public String getDateLine() {
                return dateLine;
            }

            public void setDateLine(String dateLine) {
                this.dateLine = dateLine;
            }

            public int getPointId() {
                return pointId;
            }

            public void setPointId(int pointId) {
                this.pointId = pointId;
            }

            public int getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(int checkTime) {
                this.checkTime = checkTime;
            }

            public String getCheckTimeStr() {
                return checkTimeStr;
            }

            public void setCheckTimeStr(String checkTimeStr) {
                this.checkTimeStr = checkTimeStr;
            }

            public String getPatrolPointName() {
                return patrolPointName;
            }

            public void setPatrolPointName(String patrolPointName) {
                this.patrolPointName = patrolPointName;
            }

            /**
             * The boolean getter uses the "is" prefix, so JavaBeans sees a property named status.
             */
            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getRouteName() {
                return routeName;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public int getClickTime() {
                return clickTime;
            }

            public void setClickTime(int clickTime) {
                this.clickTime = clickTime;
            }

            public String getClickTimeStr() {
                return clickTimeStr;
            }

            public void setClickTimeStr(String clickTimeStr) {
                this.clickTimeStr = clickTimeStr;
            }


        }
    }
}
