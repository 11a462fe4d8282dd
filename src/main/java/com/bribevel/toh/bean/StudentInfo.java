/*
 * Wraps a reply into a status string plus a list of Student records; neither level has setters, so
 * Gson fills the fields directly. toString prints the status and the list, and the list prints
 * each element through Student's short toString.
 */
package com.bribevel.toh.bean;

import java.util.List;

/**
 * 驾培学员基本信息（Gson 解析 poi/getDrivingStudent 的返回）
 */
public class StudentInfo {
    private String status;
    private List<Student> data;

    public String getStatus() {
        return status;
    }
    public List<Student> getData() {
        return data;
    }

    /**
     * If data is null, string concatenation prints it as "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "StudentInfo [status=" + status + ", data=" + data + "]";
    }

    /**
     * One learner driver as read-only strings. The enrollment time stays text, not a date. This
     * status belongs to the student and is separate from the reply's own status field.
     */
    public static class Student {
        private String id;
        private String studentno;// 学员编号
        private String name;
        private String certnum;// 证件号码
        private String vehicletype;// 培训车型
        private String traintype;// 培训类型
        private String enrollmenttime;// 报名时间
        private String status;
        private String examstatus;// 考试状态
        private String coachname;// 教练员
        private String platenum;// 教练车
        private String corpname;// 驾培机构

        public String getId() {
            return id;
        }
        public String getStudentno() {
            return studentno;
        }
        public String getName() {
            return name;
        }
        public String getCertnum() {
            return certnum;
        }
        public String getVehicletype() {
            return vehicletype;
        }
        public String getTraintype() {
            return traintype;
        }
        public String getEnrollmenttime() {
            return enrollmenttime;
        }
        public String getStatus() {
            return status;
        }
        public String getExamstatus() {
            return examstatus;
        }
        public String getCoachname() {
            return coachname;
        }
        public String getPlatenum() {
            return platenum;
        }
        public String getCorpname() {
            return corpname;
        }

        /**
         * Prints only the student number, name and ID number. Training type, vehicle type, exam
         * status, coach, car and institution are left out of logs built from it.
         */
        @Override
        public String toString() {
            return "Student [studentno=" + studentno + ", name=" + name + ", certnum=" + certnum + "]";
        }
    }
}
