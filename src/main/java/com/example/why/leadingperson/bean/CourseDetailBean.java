/*
 * Holds one course's detail reply in three layers: the outer status and message, a Data wrapper,
 * and inside it the course record, five role text blocks and five matching lists of experts to
 * choose from. TancanDTO and ArrDTO use the same five key names, so a role's text and its experts
 * are found under the same name, for example srjl in both. A single class, SrjlDTO, serves every
 * role's list.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 套餐中一门课程的详情: 介绍、各角色说明及可选的专家 */
public class CourseDetailBean {
    private int status;
    private String msg;
    /**
     * The Data wrapper has a field that is also named data, so the course record is reached with
     * getData().getData().
     */
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private DataDTO data;
        private TancanDTO tancan;
        /**
         * arr may be null, and each role list inside it may also be null or empty.
         */
        private ArrDTO arr;

        public DataDTO getData() {
            return data;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        public TancanDTO getTancan() {
            return tancan;
        }

        public void setTancan(TancanDTO tancan) {
            this.tancan = tancan;
        }

        public ArrDTO getArr() {
            return arr;
        }

        public void setArr(ArrDTO arr) {
            this.arr = arr;
        }

        /** 课程标题、服务详情(HTML); type_id 1..5 决定要选的角色 */
        public static class DataDTO {
            private String c_title;
            private String server_detail;
            /**
             * Nothing here enforces the 1..5 range; an unset value reads 0, which falls outside
             * it.
             */
            private int type_id;

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
            }

            public String getServer_detail() {
                return server_detail;
            }

            public void setServer_detail(String server_detail) {
                this.server_detail = server_detail;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }
        }

        /** 各角色的说明(HTML): 运动处方师、私人教练、健康管理师、私人医生、康复理疗师 */
        public static class TancanDTO {
            /**
             * Each text may be null when the reply leaves out that role, and it is stored
             * unparsed.
             */
            private String ydcfs;
            private String srjl;
            private String jkgls;
            private String srys;
            private String kflls;

            public String getYdcfs() {
                return ydcfs;
            }

            public void setYdcfs(String ydcfs) {
                this.ydcfs = ydcfs;
            }

            public String getSrjl() {
                return srjl;
            }

            public void setSrjl(String srjl) {
                this.srjl = srjl;
            }

            public String getJkgls() {
                return jkgls;
            }

            public void setJkgls(String jkgls) {
                this.jkgls = jkgls;
            }

            public String getSrys() {
                return srys;
            }

            public void setSrys(String srys) {
                this.srys = srys;
            }

            public String getKflls() {
                return kflls;
            }

            public void setKflls(String kflls) {
                this.kflls = kflls;
            }
        }

        /** 各角色可选的专家 */
        public static class ArrDTO {
            /**
             * All five lists share SrjlDTO, so code that handles one role's experts works for any
             * role once it picks the right list.
             */
            private List<SrjlDTO> ydcfs;
            private List<SrjlDTO> srjl;
            private List<SrjlDTO> jkgls;
            private List<SrjlDTO> srys;
            private List<SrjlDTO> kflls;

            public List<SrjlDTO> getYdcfs() {
                return ydcfs;
            }

            public void setYdcfs(List<SrjlDTO> ydcfs) {
                this.ydcfs = ydcfs;
            }

            public List<SrjlDTO> getSrjl() {
                return srjl;
            }

            public void setSrjl(List<SrjlDTO> srjl) {
                this.srjl = srjl;
            }

            public List<SrjlDTO> getJkgls() {
                return jkgls;
            }

            public void setJkgls(List<SrjlDTO> jkgls) {
                this.jkgls = jkgls;
            }

            public List<SrjlDTO> getSrys() {
                return srys;
            }

            public void setSrys(List<SrjlDTO> srys) {
                this.srys = srys;
            }

            public List<SrjlDTO> getKflls() {
                return kflls;
            }

            public void setKflls(List<SrjlDTO> kflls) {
                this.kflls = kflls;
            }

            /** 一位可选的专家; select 只在本地记录是否选中 */
            public static class SrjlDTO {
                /**
                 * Reads 0 when unset, so a 0 cannot be told apart from a missing id.
                 */
                private int id;
                private String real_name;
                private String people_img;
                /**
                 * Every decoded expert starts with select false. Nothing links the flags across
                 * experts, so setting one to true leaves the others unchanged; a caller that wants
                 * one choice per role must clear the rest itself.
                 */
                private boolean select;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getPeople_img() {
                    return people_img;
                }

                public void setPeople_img(String people_img) {
                    this.people_img = people_img;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
