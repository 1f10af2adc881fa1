// Stand-in for the app's backend, which can't be had: recruitment and job wanted. Job posts
// (recruitments) and the applications to them, job-wanted posts (job_requests) and each user's résumé
// (resumes, with work_experience and education). The résumé screens send dates as "yyyy.MM" and read
// them back as Unix seconds: they are kept as the middle of that month, which no time zone moves out of it.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.reply;
import static server.StubServer.route;

final class RecruitRoutes {

    private static final String[] REC_FIELDS = {"title", "position", "salary", "work_years", "edu_req", "address",
            "name", "nature", "scale", "industry", "company_address", "introduce", "duty", "office", "welfare"};
    private static final String[] RESUME_FIELDS = {"real_name", "phone", "e_mail", "school", "work_years"};
    private static final String[] REQ_FIELDS = {"position", "salary", "nature", "scale", "address"};

    private RecruitRoutes() {
    }

    static void register() {
        route("/Home/recruitment/get_rec_list", RecruitRoutes::recList);
        route("/Home/recruitment/rec_detail", RecruitRoutes::recDetail);
        route("/Home/recruitment/add_rec", RecruitRoutes::addRec);
        route("/Home/recruitment/edit_rec_company", r -> editRec(r, "name", "nature", "scale", "industry",
                "company_address", "introduce"));
        route("/Home/recruitment/edit_rec_des", r -> editRec(r, "duty", "office", "welfare"));
        route("/Home/recruitment/apply_rec", RecruitRoutes::apply);
        route("/Home/recruitment/del_apply", RecruitRoutes::withdraw);
        route("/Home/recruitment/get_apply", RecruitRoutes::applicants);
        route("/Home/recruitment/contact_apply", RecruitRoutes::applicantResume);
        route("/Home/user/my_create_rec", RecruitRoutes::myRecs);
        route("/Home/user/my_apply_rec", RecruitRoutes::myApplications);
        route("/Home/recruitment/req_job_list", RecruitRoutes::reqList);
        route("/Home/recruitment/add_req_job", RecruitRoutes::addReq);
        route("/Home/recruitment/edit_req_job", RecruitRoutes::editReq);
        route("/Home/user/my_create_req_job", RecruitRoutes::myReqs);
        route("/Home/user/get_resume_info", RecruitRoutes::resumeInfo);
        route("/Home/user/add_resume_info", RecruitRoutes::saveResume);
        route("/Home/user/edit_resume_info", RecruitRoutes::saveResume);
        route("/Home/user/add_work_ex", r -> addPart(r, "work_experience", "ex_id", WORK));
        route("/Home/user/edit_work_ex", r -> editPart(r, "work_experience", "ex_id", WORK));
        route("/Home/user/del_work_ex", r -> delPart(r, "work_experience", "ex_id"));
        route("/Home/user/add_edu_ex", r -> addPart(r, "education", "edu_id", EDU));
        route("/Home/user/edit_edu_ex", r -> editPart(r, "education", "edu_id", EDU));
        route("/Home/user/del_edu_ex", r -> delPart(r, "education", "edu_id"));
    }

    /** A résumé part's text fields, then its two month fields. */
    private static final String[] WORK = {"company", "position", "content", "induction_time", "departure_time"};
    private static final String[] EDU = {"school_name", "professional", "edu_ex", "entrance_time", "graduation_time"};

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "yyyy.MM" as the Unix seconds of the 15th of that month at noon (UTC); -1 when not such a month. */
    static long month(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM");
        f.setLenient(false);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(text.trim()).getTime() / 1000 + (14 * 24 + 12) * 3600;
        } catch (ParseException e) {
            return -1;
        }
    }

    private static Map<String, Object> resumeOf(Object userId) {
        return Store.find("resumes", "user_id", userId);
    }

    /** The caller's own record of kind, or ends the request. */
    private static Map<String, Object> own(Request r, String kind, String idField) {
        Map<String, Object> u = r.user();
        Map<String, Object> rec = Store.find(kind, idField, r.get(idField).trim());
        if (rec == null || Store.num(rec, "user_id") != Store.num(u, "user_id")) {
            throw new StubServer.Halt(reply(0, "信息不存在或不属于您"));
        }
        return rec;
    }

    private static String missing(Request r, String... fields) {
        for (String f : fields) {
            if (r.get(f).trim().isEmpty()) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> recRow(Map<String, Object> rec, Map<String, Object> viewer) {
        int uid = viewer == null ? 0 : Store.num(viewer, "user_id");
        Map<String, Object> row = Store.record("rec_id", Store.num(rec, "rec_id"), "user_id", Store.num(rec, "user_id"),
                "count", Store.num(rec, "count"), "longitude", Store.str(rec, "longitude"),
                "latitude", Store.str(rec, "latitude"), "add_time", Store.str(rec, "add_time"));
        for (String f : REC_FIELDS) {
            row.put(f, Store.str(rec, f));
        }
        row.put("is_my", uid != 0 && uid == Store.num(rec, "user_id") ? 1 : 0);
        row.put("status", application(rec.get("rec_id"), uid) != null ? 1 : 0);
        row.put("apply_count", Store.where("rec_applications", "rec_id", rec.get("rec_id")).size());
        return row;
    }

    private static Map<String, Object> application(Object recId, int userId) {
        for (Map<String, Object> a : Store.where("rec_applications", "rec_id", recId)) {
            if (Store.num(a, "user_id") == userId) {
                return a;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> recs, String idField) {
        List<Map<String, Object>> out = new ArrayList<>(recs);
        out.sort((a, b) -> Store.num(b, idField) - Store.num(a, idField));
        return out;
    }

    private static Object pageOf(Request r, List<Map<String, Object>> rows) {
        return SportsRoutes.listReply(Store.page(rows, r.getInt("p", 1), SportsRoutes.PAGE));
    }

    // params: key, p, title (searched in the title, position and company)
    static Object recList(Request r) {
        String title = r.get("title").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : newestFirst(Store.all("recruitments"), "rec_id")) {
            if ((Store.str(rec, "title") + Store.str(rec, "position") + Store.str(rec, "name")).contains(title)) {
                rows.add(recRow(rec, r.viewer()));
            }
        }
        return pageOf(r, rows);
    }

    static Object recDetail(Request r) {
        Map<String, Object> rec = Store.find("recruitments", "rec_id", r.get("rec_id").trim());
        return rec == null ? reply(0, "该招聘不存在") : reply(1, "获取成功", "data", recRow(rec, r.viewer()));
    }

    static Object addRec(Request r) {
        Map<String, Object> u = r.user();
        String gap = missing(r, "title", "position", "salary", "count", "name");
        if (gap != null || r.getInt("count", 0) <= 0) {
            return reply(0, "请填写完整的招聘信息");
        }
        Map<String, Object> rec = Store.record("user_id", Store.num(u, "user_id"), "count", r.getInt("count", 0),
                "add_time", today());
        for (String f : REC_FIELDS) {
            rec.put(f, r.get(f).trim());
        }
        Store.insert("recruitments", "rec_id", rec);
        return reply(1, "发布成功");
    }

    static Object editRec(Request r, String... fields) {
        Map<String, Object> rec = own(r, "recruitments", "rec_id");
        for (String f : fields) {
            rec.put(f, r.get(f).trim());
        }
        return reply(1, "保存成功");
    }

    static Object apply(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> rec = Store.find("recruitments", "rec_id", r.get("rec_id").trim());
        if (rec == null) {
            return reply(0, "该招聘不存在");
        }
        if (resumeOf(u.get("user_id")) == null) {
            return reply(-1, "请先完善简历");
        }
        if (Store.num(rec, "user_id") == Store.num(u, "user_id")) {
            return reply(0, "不能申请自己发布的职位");
        }
        if (application(rec.get("rec_id"), Store.num(u, "user_id")) != null) {
            return reply(0, "您已申请过该职位");
        }
        Store.insert("rec_applications", null, Store.record("rec_id", Store.num(rec, "rec_id"),
                "user_id", Store.num(u, "user_id"), "add_time", today()));
        return reply(1, "申请成功");
    }

    static Object withdraw(Request r) {
        Map<String, Object> a = application(r.get("rec_id").trim(), Store.num(r.user(), "user_id"));
        if (a == null) {
            return reply(0, "您未申请该职位");
        }
        Store.remove("rec_applications", a);
        return reply(1, "撤回成功");
    }

    static Object myRecs(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : newestFirst(Store.where("recruitments", "user_id", r.user().get("user_id")), "rec_id")) {
            rows.add(recRow(rec, r.viewer()));
        }
        return pageOf(r, rows);
    }

    static Object myApplications(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> mine = Store.where("rec_applications", "user_id", r.user().get("user_id"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> rec = Store.find("recruitments", "rec_id", mine.get(i).get("rec_id"));
            if (rec != null) {
                rows.add(recRow(rec, r.viewer()));
            }
        }
        return pageOf(r, rows);
    }

    /** The age, in whole years, of someone born at those Unix seconds. */
    private static int years(Map<String, Object> resume) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(1000L * Store.num(resume, "birth"));
        return Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR);
    }

    /** A user's résumé as the screens read it, flat; the ex and edu lists oldest first. */
    private static Map<String, Object> resumeData(Map<String, Object> resume) {
        Map<String, Object> d = Store.record("resume_id", Store.num(resume, "resume_id"),
                "user_id", Store.num(resume, "user_id"), "sex_id", Store.num(resume, "sex_id"),
                "birth", Store.num(resume, "birth"));
        for (String f : RESUME_FIELDS) {
            d.put(f, Store.str(resume, f));
        }
        d.put("ex", parts("work_experience", "ex_id", WORK, resume));
        d.put("edu", parts("education", "edu_id", EDU, resume));
        return d;
    }

    private static List<Map<String, Object>> parts(String kind, String idField, String[] fields, Map<String, Object> resume) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.where(kind, "resume_id", resume.get("resume_id"))) {
            Map<String, Object> row = Store.record(idField, Store.num(p, idField), "resume_id", Store.num(p, "resume_id"));
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], i < 3 ? Store.str(p, fields[i]) : (Object) Store.num(p, fields[i]));
            }
            out.add(row);
        }
        return out;
    }

    // params: key, p; the applicants of one of the caller's posts, each with their résumé
    static Object applicants(Request r) {
        Map<String, Object> rec = own(r, "recruitments", "rec_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.where("rec_applications", "rec_id", rec.get("rec_id"))) {
            Map<String, Object> resume = resumeOf(a.get("user_id"));
            Map<String, Object> u = Store.find("users", "user_id", a.get("user_id"));
            if (resume != null && u != null) {
                rows.add(Store.record("user_id", Store.num(u, "user_id"), "real_name", Store.str(resume, "real_name"),
                        "phone", Store.str(resume, "phone"), "head_img", Store.str(u, "head_img"),
                        "add_time", Store.str(a, "add_time"), "sex_id", Store.num(resume, "sex_id"),
                        "years", years(resume), "work_years", Store.str(resume, "work_years"),
                        "school", Store.str(resume, "school")));
            }
        }
        return pageOf(r, rows);
    }

    // params: key, " user_id" (sent with a leading space): an applicant's résumé
    static Object applicantResume(Request r) {
        r.user();
        String id = (r.has(" user_id") ? r.get(" user_id") : r.get("user_id")).trim();
        Map<String, Object> resume = resumeOf(id);
        Map<String, Object> u = Store.find("users", "user_id", id);
        if (resume == null || u == null) {
            return reply(0, "该用户暂无简历");
        }
        Map<String, Object> d = resumeData(resume);
        d.put("head_img", Store.str(u, "head_img"));
        d.put("user_name", Store.str(u, "user_name"));
        return reply(1, "获取成功", "data", d);
    }

    private static Map<String, Object> reqRow(Map<String, Object> req, Map<String, Object> viewer) {
        Map<String, Object> row = Store.record("req_id", Store.num(req, "req_id"), "user_id", Store.num(req, "user_id"),
                "add_time", Store.str(req, "add_time"));
        for (String f : REQ_FIELDS) {
            row.put(f, Store.str(req, f));
        }
        Map<String, Object> u = Store.find("users", "user_id", req.get("user_id"));
        Map<String, Object> resume = resumeOf(req.get("user_id"));
        row.put("head_img", u == null ? "" : Store.str(u, "head_img"));
        row.put("phone", u == null ? "" : Store.str(u, "phone")); // the IM account that "contact" writes to
        row.put("real_name", resume == null ? "" : Store.str(resume, "real_name"));
        row.put("sex_id", resume == null ? 0 : Store.num(resume, "sex_id"));
        row.put("years", resume == null ? 0 : years(resume));
        row.put("school", resume == null ? "" : Store.str(resume, "school"));
        row.put("work_years", resume == null ? "" : Store.str(resume, "work_years"));
        row.put("is_my", viewer != null && Store.num(viewer, "user_id") == Store.num(req, "user_id") ? 1 : 0);
        return row;
    }

    // params: key, p, title (searched in the position and the seeker's name)
    static Object reqList(Request r) {
        String title = r.get("title").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> req : newestFirst(Store.all("job_requests"), "req_id")) {
            Map<String, Object> row = reqRow(req, r.viewer());
            if ((Store.str(row, "position") + Store.str(row, "real_name")).contains(title)) {
                rows.add(row);
            }
        }
        return pageOf(r, rows);
    }

    static Object addReq(Request r) {
        Map<String, Object> u = r.user();
        if (resumeOf(u.get("user_id")) == null) {
            return reply(-1, "请先完善简历");
        }
        if (missing(r, REQ_FIELDS) != null) {
            return reply(0, "请填写完整的求职信息");
        }
        Map<String, Object> req = Store.record("user_id", Store.num(u, "user_id"), "add_time", today());
        for (String f : REQ_FIELDS) {
            req.put(f, r.get(f).trim());
        }
        Store.insert("job_requests", "req_id", req);
        return reply(1, "发布成功");
    }

    static Object editReq(Request r) {
        Map<String, Object> req = own(r, "job_requests", "req_id");
        if (missing(r, REQ_FIELDS) != null) {
            return reply(0, "请填写完整的求职信息");
        }
        for (String f : REQ_FIELDS) {
            req.put(f, r.get(f).trim());
        }
        return reply(1, "保存成功");
    }

    static Object myReqs(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> req : newestFirst(Store.where("job_requests", "user_id", r.user().get("user_id")), "req_id")) {
            rows.add(reqRow(req, r.viewer()));
        }
        return pageOf(r, rows);
    }

    static Object resumeInfo(Request r) {
        Map<String, Object> u = r.user();
        Map<String, Object> resume = resumeOf(u.get("user_id"));
        if (resume == null) {
            return reply(0, "暂无简历");
        }
        return reply(1, "获取成功", "data", Store.record("resume", resumeData(resume),
                "user", Store.record("head_img", Store.str(u, "head_img"), "user_name", Store.str(u, "user_name"))));
    }

    // add_resume_info and edit_resume_info: the caller has one résumé, made by the first save
    static Object saveResume(Request r) {
        Map<String, Object> u = r.user();
        long birth = month(r.get("birth"));
        if (missing(r, "real_name", "phone") != null || birth < 0) {
            return reply(0, "请填写完整的基本信息");
        }
        Map<String, Object> resume = resumeOf(u.get("user_id"));
        if (resume == null) {
            resume = Store.insert("resumes", "resume_id", Store.record("user_id", Store.num(u, "user_id")));
        }
        for (String f : RESUME_FIELDS) {
            resume.put(f, r.get(f).trim());
        }
        resume.put("sex_id", r.getInt("sex_id", 1));
        resume.put("birth", birth);
        return reply(1, "保存成功");
    }

    /** Copies a part's fields from the request; false when one is empty or a month is not "yyyy.MM". */
    private static boolean fill(Request r, Map<String, Object> part, String[] fields) {
        for (int i = 0; i < fields.length; i++) {
            long m = i < 3 ? 0 : month(r.get(fields[i]));
            if (i < 2 && r.get(fields[i]).trim().isEmpty() || m < 0) {
                return false;
            }
        }
        for (int i = 0; i < fields.length; i++) {
            part.put(fields[i], i < 3 ? (Object) r.get(fields[i]).trim() : (Object) month(r.get(fields[i])));
        }
        return true;
    }

    static Object addPart(Request r, String kind, String idField, String[] fields) {
        Map<String, Object> resume = resumeOf(r.user().get("user_id"));
        if (resume == null || Store.num(resume, "resume_id") != r.getInt("resume_id", -1)) {
            return reply(-1, "请先完善简历");
        }
        Map<String, Object> part = Store.record("resume_id", Store.num(resume, "resume_id"));
        if (!fill(r, part, fields)) {
            return reply(0, "请填写完整的信息");
        }
        Store.insert(kind, idField, part);
        return reply(1, "保存成功");
    }

    /** The caller's résumé part named by the request's idField, or ends the request. */
    private static Map<String, Object> ownPart(Request r, String kind, String idField) {
        Map<String, Object> resume = resumeOf(r.user().get("user_id"));
        Map<String, Object> part = Store.find(kind, idField, r.get(idField).trim());
        if (resume == null || part == null || Store.num(part, "resume_id") != Store.num(resume, "resume_id")) {
            throw new StubServer.Halt(reply(0, "信息不存在或不属于您"));
        }
        return part;
    }

    static Object editPart(Request r, String kind, String idField, String[] fields) {
        Map<String, Object> part = ownPart(r, kind, idField);
        return fill(r, part, fields) ? reply(1, "保存成功") : reply(0, "请填写完整的信息");
    }

    static Object delPart(Request r, String kind, String idField) {
        Store.remove(kind, ownPart(r, kind, idField));
        return reply(1, "删除成功");
    }
}
