/*
 * Models a five-level tree: the top object holds patrol point entries, each entry holds on-site
 * points, each point holds one device plus a list of device models, each model holds templates,
 * and each template holds options. Every level stores values exactly as set, and getters return
 * the same references, so changing a returned list changes the tree. Only the nested static
 * classes implement Serializable; the outer wrapper does not. A single patrol point entry and
 * everything under it can be written by Java serialization, but the wrapper itself cannot. Nothing
 * here checks ids, statuses or times against each other.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree; patrolPointInfoList stays null until set, so callers iterating it must handle
 * null as well as an empty list.
 */
public class DeviceListBean {

    private List<PatrolPointInfoListBean> patrolPointInfoList;

    public List<PatrolPointInfoListBean> getPatrolPointInfoList() {
        return patrolPointInfoList;
    }

    public void setPatrolPointInfoList(List<PatrolPointInfoListBean> patrolPointInfoList) {
        this.patrolPointInfoList = patrolPointInfoList;
    }

    /**
     * One entry in the top-level list. As a static nested class it keeps no hidden reference to a
     * DeviceListBean, which lets it be serialized on its own. Serialization also needs the List
     * object held in onSitePointList to be serializable.
     */
    public static class PatrolPointInfoListBean implements Serializable {

        private int id;
        private String theme;
        private String number;
        /**
         * This class keeps no mapping between status and statusMsg; both are set independently, so
         * they can disagree.
         */
        private int status;
        /**
         * stimeMsg and etimeMsg sit beside the numeric stime and etime; setting one side never
         * updates the other, so callers must set both.
         */
        private String stimeMsg;
        private String etimeMsg;
        private String datelineMsg;
        private String statusMsg;
        /**
         * stime and etime are long and hold up to 9223372036854775807, whereas DeviceBean's
         * starttime and endtime are int and top out at 2147483647. Copying a value from here into
         * there needs a range check, since a plain cast can wrap.
         */
        private long stime;
        private long etime;
        private String period;
        /**
         * Null until set; each element is an OnSitePointListBean, the next level down.
         */
        private List<OnSitePointListBean> onSitePointList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStimeMsg() {
            return stimeMsg;
        }

        public void setStimeMsg(String stimeMsg) {
            this.stimeMsg = stimeMsg;
        }

        public String getEtimeMsg() {
            return etimeMsg;
        }

        public void setEtimeMsg(String etimeMsg) {
            this.etimeMsg = etimeMsg;
        }

        public String getDatelineMsg() {
            return datelineMsg;
        }

        public void setDatelineMsg(String datelineMsg) {
            this.datelineMsg = datelineMsg;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public long getStime() {
            return stime;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        public long getEtime() {
            return etime;
        }

        public void setEtime(long etime) {
            this.etime = etime;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public List<OnSitePointListBean> getOnSitePointList() {
            return onSitePointList;
        }

        public void setOnSitePointList(List<OnSitePointListBean> onSitePointList) {
            this.onSitePointList = onSitePointList;
        }

        /**
         * A point within a patrol entry, holding at most one DeviceBean in device plus any number
         * of DeviceModelListBean entries. Like its parent it is static and Serializable, and it
         * serializes its device and model list along with it.
         */
        public static class OnSitePointListBean implements Serializable {

            private int id;
            private String address;
            private int status;
            private String theme;
            /**
             * Stored as given; nothing here ties onSiteMissonId to the enclosing entry's id, so
             * callers that need them to match must set it themselves.
             */
            private int onSiteMissonId;
            private String onsitetimeMsg;
            /**
             * A single reference, null until setDevice is called; it is not a list, so a point
             * holds one device at most.
             */
            private DeviceBean device;
            private List<DeviceModelListBean> deviceModelList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public int getOnSiteMissonId() {
                return onSiteMissonId;
            }

            public void setOnSiteMissonId(int onSiteMissonId) {
                this.onSiteMissonId = onSiteMissonId;
            }

            public String getOnsitetimeMsg() {
                return onsitetimeMsg;
            }

            public void setOnsitetimeMsg(String onsitetimeMsg) {
                this.onsitetimeMsg = onsitetimeMsg;
            }

            public DeviceBean getDevice() {
                return device;
            }

            public void setDevice(DeviceBean device) {
                this.device = device;
            }

            public List<DeviceModelListBean> getDeviceModelList() {
                return deviceModelList;
            }

            public void setDeviceModelList(List<DeviceModelListBean> deviceModelList) {
                this.deviceModelList = deviceModelList;
            }

            /**
             * Leaf record with thirteen fields, all strings except id, status, starttime and
             * endtime, which are int and default to 0. Field names keep their underscores, and the
             * accessors follow them exactly, e.g. getDevice_name and setQr_code.
             */
            public static class DeviceBean implements Serializable {

                private int id;
                private String device_name;
                private String qr_code;
                private String address;
                private int status;
                private String statusMsg;
                /**
                 * Being int, the largest storable value is 2147483647; a larger number must be
                 * narrowed before setStarttime or setEndtime, and a plain cast wraps it to a
                 * negative value.
                 */
                private int starttime;
                private int endtime;
                private String type_name;
                private String building;
                private String period;
                private String moName;
                private String nfc;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getDevice_name() {
                    return device_name;
                }

                public void setDevice_name(String device_name) {
                    this.device_name = device_name;
                }

                public String getQr_code() {
                    return qr_code;
                }

                public void setQr_code(String qr_code) {
                    this.qr_code = qr_code;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getStatusMsg() {
                    return statusMsg;
                }

                public void setStatusMsg(String statusMsg) {
                    this.statusMsg = statusMsg;
                }

                public int getStarttime() {
                    return starttime;
                }

                public void setStarttime(int starttime) {
                    this.starttime = starttime;
                }

                public int getEndtime() {
                    return endtime;
                }

                public void setEndtime(int endtime) {
                    this.endtime = endtime;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public String getBuilding() {
                    return building;
                }

                public void setBuilding(String building) {
                    this.building = building;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public String getMoName() {
                    return moName;
                }

                public void setMoName(String moName) {
                    this.moName = moName;
                }

                public String getNfc() {
                    return nfc;
                }

                public void setNfc(String nfc) {
                    this.nfc = nfc;
                }
            }

            /**
             * Groups templates under a name with an int id; templateList is null until set and is
             * returned without copying.
             */
            public static class DeviceModelListBean implements Serializable {

                private String name;
                private int id;
                private List<TemplateListBean> templateList;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public List<TemplateListBean> getTemplateList() {
                    return templateList;
                }

                public void setTemplateList(List<TemplateListBean> templateList) {
                    this.templateList = templateList;
                }

                /**
                 * One template: a target string, an int id and a list of options. The list field
                 * is named optionss, the same name OptionssBean uses for its String field, so
                 * getOptionss returns a List here but a String one level down.
                 */
                public static class TemplateListBean implements Serializable {

                    private String target;
                    private int id;
                    private List<OptionssBean> optionss;

                    public String getTarget() {
                        return target;
                    }

                    public void setTarget(String target) {
                        this.target = target;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public List<OptionssBean> getOptionss() {
                        return optionss;
                    }

                    public void setOptionss(List<OptionssBean> optionss) {
                        this.optionss = optionss;
                    }

                    /**
                     * Deepest level of the tree, holding an optionss string, an int statistics
                     * value and an int id. It has no children, so the nesting of lists ends here.
                     */
                    public static class OptionssBean implements Serializable {

                        private String optionss;
                        /**
                         * Defaults to 0; this class never increments or recomputes it, so it holds
                         * only what was last passed to setStatistics.
                         */
                        private int statistics;
                        private int id;

                        public String getOptionss() {
                            return optionss;
                        }

                        public void setOptionss(String optionss) {
                            this.optionss = optionss;
                        }

                        public int getStatistics() {
                            return statistics;
                        }

                        public void setStatistics(int statistics) {
                            this.statistics = statistics;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }
                    }
                }
            }
        }
    }
}
