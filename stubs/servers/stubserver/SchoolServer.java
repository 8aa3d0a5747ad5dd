// Stand-in for the school's WCF JSON service (http://school.example:8090/JsonService.svc/), which
// can't be had here. One server on port 8090 of school.example (hosts file) holds every school of data.json (calls name the
// school by orgName/org; ids are unique across schools). Answers {"d":{...,"result":"E00"}} for
// ResponseBean calls and {"d":"E00"} for ResponseMessageBean calls. Also serves images under
// /images/ (seed files from stubs/servers/images, uploads under /images/upload/) and /pages/.
// Result codes: E00 ok, E01 bad or missing parameter, E02 wrong login, E03 not found,
// E04 account not activated, E05 not allowed in the current state, E08 wrong old password.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SchoolServer {
    static final String HOST = "school.example";
    static final int PORT = 8090;
    private static final String PREFIX = "/JsonService.svc/";
    private static final String[] STATES = {"0-已退回", "1-已取消", "2-待审核", "3-已受理", "4-处理中", "5-已解决", "6-已评价"};
    /** Fields of a fault work that AddFaultWork / EditFaultWork take from the request. */
    private static final List<String> FW_FIELDS = Arrays.asList("fwTitle", "fwStName", "fwSeName", "fwDescription",
            "fwTypeName", "fwUserName", "fwCampusName", "fwAreaName", "fwBuildingName", "fwRoom", "fwTel", "fwUrls");

    /** Uploaded images by path under /images/ (guarded by StubServers.LOCK). */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static int uploadSeq;

    private SchoolServer() {
    }

    static HttpServer create() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/", SchoolServer::handle);
        return server;
    }

    static void clearUploads() {
        uploads.clear();
        uploadSeq = 0;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
            } else if (path.startsWith("/pages/")) {
                Http.readAll(ex.getRequestBody());
                String html;
                synchronized (StubServers.LOCK) {
                    JsonObject pages = StubServers.state().getAsJsonObject("pages");
                    String name = path.substring("/pages/".length());
                    html = pages != null && pages.has(name) ? pages.get(name).getAsString() : null;
                }
                if (html == null) Http.text(ex, 404, "not found");
                else Http.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(PREFIX)) {
                String method = path.substring(PREFIX.length());
                Map<String, String> q = Http.query(ex);
                JsonObject body = Http.jsonBody(ex);
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host == null || host.isEmpty() ? "school.example:" + PORT : host);
                JsonElement d;
                synchronized (StubServers.LOCK) {
                    d = call(method, q, body, base);
                }
                if (d == null) {
                    Http.text(ex, 404, "no such method: " + method);
                } else {
                    JsonObject answer = new JsonObject();
                    answer.add("d", d);
                    Http.json(ex, 200, answer);
                }
            } else {
                Http.readAll(ex.getRequestBody());
                Http.text(ex, 404, "not found");
            }
        } finally {
            ex.close();
        }
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        Http.readAll(ex.getRequestBody());
        byte[] bytes;
        synchronized (StubServers.LOCK) {
            bytes = uploads.get(name);
        }
        if (bytes == null && !name.contains("/") && !name.contains("..") && !name.isEmpty()) {
            File f = new File(new File(StubServers.dataFile().getParentFile(), "images"), name);
            if (f.isFile()) bytes = Files.readAllBytes(f.toPath());
        }
        if (bytes == null) Http.text(ex, 404, "no such image");
        else Http.send(ex, 200, imageType(bytes, name), bytes);
    }

    private static JsonElement call(String m, Map<String, String> q, JsonObject body, String base) {
        switch (m) {
            // ---- users and accounts
            case "UserLogin": {
                JsonObject u = user(q.get("orgName"), q.get("loginName"));
                return msg(u != null && q.containsKey("pwd") && q.get("pwd").equals(str(u, "_password")) ? "E00" : "E02");
            }
            case "GetUserInfo": {
                JsonObject u = user(q.get("orgName"), q.get("loginName"));
                return u == null ? res("E03") : ok("userInfo", out(u));
            }
            case "GetAccount": {
                JsonObject s = StubServers.school(q.get("orgName"));
                JsonObject a = s == null ? null : StubServers.find(s.getAsJsonArray("accounts"), "aLoginName", q.get("loginName"));
                return a == null ? res("E03") : ok("account", out(a));
            }
            case "EditUser":
                return msg(editUser(body == null ? null : obj(body, "user")));
            case "ApplyNetwork":
                return msg(applyNetwork(body == null ? null : obj(body, "user")));
            case "EditUserPassword": {
                if (body == null) return msg("E01");
                JsonObject u = user(str(body, "orgName"), str(body, "loginName"));
                if (u == null) return msg("E03");
                if (!String.valueOf(str(body, "oldPassword")).equals(str(u, "_password"))) return msg("E08");
                if (empty(str(body, "newPassword"))) return msg("E01");
                u.addProperty("_password", str(body, "newPassword"));
                return msg("E00");
            }
            case "ModifyPassword": {
                if (body == null) return msg("E01");
                JsonObject u = null;
                for (JsonObject s : schools()) {
                    u = StubServers.find(s.getAsJsonArray("users"), "uLoginName", str(body, "loginName"));
                    if (u != null) break;
                }
                if (u == null) return msg("E03");
                if (empty(str(body, "password"))) return msg("E01");
                u.addProperty("_rjPassword", str(body, "password"));
                return msg("E00");
            }
            // ---- school settings
            case "GetServiceParameterList": {
                JsonObject s = StubServers.school(q.get("org"));
                String names = q.get("paraName");
                if (s == null || empty(names)) return res("E01");
                JsonObject params = s.getAsJsonObject("serviceParameters");
                JsonArray list = new JsonArray();
                for (String name : names.split(",")) {
                    name = name.trim();
                    JsonObject p = new JsonObject();
                    p.addProperty("spOrg", str(s, "org"));
                    p.addProperty("spParaName", name);
                    p.addProperty("spParaValue", params.has(name) ? params.get(name).getAsString() : "");
                    p.addProperty("spExplain", params.has(name) ? name : "未设置");
                    list.add(p);
                }
                return ok("serviceParameterList", list);
            }
            case "GetServiceEntry": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                JsonObject entries = s.getAsJsonObject("serviceEntries");
                String st = q.get("stName");
                return st != null && entries.has(st) ? ok("serviceEntryList", entries.get(st).deepCopy()) : res("E03");
            }
            case "GetCampus":
            case "GetArea":
            case "GetBuilding":
            case "GetRoom": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                JsonElement node = s.get("campus");
                String[] keys = {"campusName", "areaName", "buildingName"};
                int depth = Arrays.asList("GetCampus", "GetArea", "GetBuilding", "GetRoom").indexOf(m);
                for (int i = 0; i < depth; i++) {
                    String name = q.get(keys[i]);
                    if (name == null || !node.getAsJsonObject().has(name)) return res("E03");
                    node = node.getAsJsonObject().get(name);
                }
                JsonArray list = new JsonArray();
                if (node.isJsonArray()) list = node.getAsJsonArray().deepCopy();
                else for (String k : node.getAsJsonObject().keySet()) list.add(k);
                return ok(new String[]{"campusList", "areaList", "buildingList", "roomList"}[depth], list);
            }
            // ---- home page content
            case "GetPictureList":
                return schoolList(q.get("orgName"), "pictures", "pictureList");
            case "GetPackageList":
                return schoolList(q.get("orgName"), "packages", "packageList");
            case "GetArticleList": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                String type = q.getOrDefault("type", "");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject a : objects(s.getAsJsonArray("articles")))
                    if (type.isEmpty() || type.equals(str(a, "aType"))) items.add(a);
                return page(q, newestFirst(items, "aAddtime"), "articleList");
            }
            case "GetArticle":
                return byId("articles", "aId", q.get("aId"), "article");
            case "GetNoticeList": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                return page(q, newestFirst(objects(s.getAsJsonArray("notices")), "nAddtime"), "noticeList");
            }
            case "GetNotice":
                return byId("notices", "nId", q.get("nId"), "notice");
            // ---- knowledge base
            case "GetRootCatalog": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                for (JsonObject c : objects(s.getAsJsonArray("catalogs")))
                    if (empty(str(c, "cParentId"))) return ok("catalog", out(c));
                return res("E03");
            }
            case "GetChildCatalogList": {
                JsonObject[] found = lookup("catalogs", "cId", q.get("cId"));
                if (found == null) return res("E03");
                List<JsonObject> kids = new ArrayList<>();
                for (JsonObject c : objects(found[0].getAsJsonArray("catalogs")))
                    if (q.get("cId").equals(str(c, "cParentId"))) kids.add(c);
                kids.sort(Comparator.comparingInt(c -> c.get("cOrder").getAsInt()));
                return ok("catalogList", outAll(kids));
            }
            case "GetKnowledgeList": {
                String cId = q.get("cId");
                if (empty(cId)) return res("E01");
                JsonObject[] found = lookup("catalogs", "cId", cId);
                if (found == null) return res("E03");
                Set<String> ids = new HashSet<>();
                ids.add(cId);
                if ("true".equalsIgnoreCase(q.get("flagChild"))) {
                    for (boolean grew = true; grew; ) {
                        grew = false;
                        for (JsonObject c : objects(found[0].getAsJsonArray("catalogs")))
                            if (ids.contains(str(c, "cParentId")) && ids.add(str(c, "cId"))) grew = true;
                    }
                }
                String search = q.getOrDefault("search", "").trim().toLowerCase();
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject k : objects(found[0].getAsJsonArray("knowledge")))
                    if (ids.contains(str(k, "kCId")) && String.valueOf(str(k, "kTitle")).toLowerCase().contains(search))
                        items.add(k);
                return page(q, items, "knowledgeList");
            }
            case "GetKnowledge":
                return byId("knowledge", "kId", q.get("kId"), "knowledge");
            // ---- fault works
            case "GetFaultWorkList": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                if (StubServers.find(s.getAsJsonArray("users"), "uLoginName", q.get("loginName")) == null) return res("E03");
                int type = num(q.get("type"), -1);
                if (type < 0 || type > 4) return res("E01");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject f : objects(s.getAsJsonArray("faultWorks")))
                    if (q.get("loginName").equals(str(f, "fwLoginName")) && inTab(f, type)) items.add(f);
                return page(q, newestFirst(items, "fwAddTime"), "faultWorkList");
            }
            case "GetFaultWork":
                return byId("faultWorks", "fwId", q.get("fwId"), "faultWork");
            case "GetFaultWorkRecordList": {
                JsonObject[] found = lookup("faultWorks", "fwId", q.get("fwId"));
                if (found == null) return res("E03");
                return ok("faultWorkRecordList", outAll(newestFirst(records(found[0], q.get("fwId")), "fwrTime")));
            }
            case "AddFaultWork":
                return msg(addFaultWork(body == null ? null : obj(body, "fw")));
            case "EditFaultWork":
                return msg(editFaultWork(body == null ? null : obj(body, "fw")));
            case "ReSubmitFaultWork":
            case "DeleteFaultWork": {
                JsonObject[] found = lookup("faultWorks", "fwId", q.get("fwId"));
                if (found == null) return msg("E03");
                JsonObject f = found[1];
                String st = stateOf(f);
                boolean resubmit = m.equals("ReSubmitFaultWork");
                if (resubmit ? !st.equals("0") : !(st.equals("0") || st.equals("2"))) return msg("E05");
                setState(f, resubmit ? 2 : 1);
                if (resubmit) f.addProperty("fwSelfBackReason", "");
                addRecord(found[0], f, resubmit ? "重新提交" : "取消工单",
                        resubmit ? "用户修改后重新提交了工单" : "用户取消了工单", 1);
                return msg("E00");
            }
            case "AddVisit":
                return msg(addVisit(body));
            case "GetVisit":
                return byId("visits", "vId", q.get("vId"), "visit");
            case "GetVisitQuestionnaireForVisit": {
                JsonObject s = StubServers.school(q.get("orgName"));
                if (s == null) return res("E01");
                for (JsonObject vq : objects(s.getAsJsonArray("questionnaires")))
                    if (String.valueOf(q.get("type")).equals(str(vq, "_type"))) return ok("visitQuestionnaire", out(vq));
                return res("E03");
            }
            case "GetVqQuestionList": {
                JsonObject[] found = lookup("questionnaires", "vqId", q.get("vqId"));
                return found == null ? res("E03") : ok("vqQuestionList", out(found[1].get("_questions")));
            }
            // ---- images
            case "CreateImageFromByte": {
                if (body == null || empty(str(body, "stream"))) return res("E01");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(str(body, "stream"));
                } catch (IllegalArgumentException e) {
                    return res("E01");
                }
                int type = num(str(body, "type"), 0);
                if (bytes.length == 0 || type < 0 || type > 2) return res("E01");
                String fileName = String.valueOf(str(body, "fileName"));
                String ext = imageType(bytes, fileName).replace("image/", ".").replace("jpeg", "jpg");
                if (ext.contains("/")) ext = ".bin";
                String name = "upload/" + new String[]{"avatar", "fault", "idcard"}[type] + "-" + (++uploadSeq) + ext;
                uploads.put(name, bytes);
                return ok("url", new JsonPrimitive(base + "/images/" + name));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- rules

    private static String editUser(JsonObject in) {
        if (in == null) return "E01";
        JsonObject[] found = lookup("users", "uId", str(in, "uId"));
        if (found == null) return "E03";
        JsonObject u = found[1];
        if (u.get("uState").getAsInt() != 2) return "E04";
        if (empty(str(in, "uTel"))) return "E01";
        for (String k : new String[]{"uTel", "uQq", "uEmail", "uUrl"})
            if (in.has(k) && !in.get(k).isJsonNull()) u.addProperty(k, str(in, k));
        for (String k : new String[]{"uMac", "uPort"})
            if (!empty(str(in, k))) u.addProperty(k, str(in, k));
        return "E00";
    }

    private static String applyNetwork(JsonObject in) {
        if (in == null) return "E01";
        JsonObject[] found = lookup("users", "uId", str(in, "uId"));
        if (found == null) return "E03";
        JsonObject s = found[0], u = found[1];
        int state = u.get("uState").getAsInt();
        if (state != 0 && state != 4) return "E05";
        for (String k : new String[]{"uCampusName", "uAreaName", "uBuildingName", "uRoom", "uTel"})
            if (empty(str(in, k))) return "E01";
        JsonObject campus = s.getAsJsonObject("campus").getAsJsonObject(str(in, "uCampusName"));
        JsonObject area = campus == null ? null : campus.getAsJsonObject(str(in, "uAreaName"));
        JsonArray rooms = area == null ? null : area.getAsJsonArray(str(in, "uBuildingName"));
        if (rooms == null || (rooms.size() > 0 && !rooms.contains(new JsonPrimitive(str(in, "uRoom"))))) return "E01";
        JsonElement needId = s.getAsJsonObject("serviceParameters").get("入网申请是否需要上传身份证");
        if (needId != null && "1".equals(needId.getAsString())
                && (empty(str(in, "uFrontIdCard")) || empty(str(in, "uBackIdCard")))) return "E01";
        for (String k : new String[]{"uTel", "uCampusName", "uAreaName", "uBuildingName", "uRoom", "uEmail", "uQq",
                "uMac", "uPort", "uFrontIdCard", "uBackIdCard"})
            if (in.has(k) && !in.get(k).isJsonNull()) u.addProperty(k, str(in, k));
        u.addProperty("uState", 1);
        u.addProperty("uAuditResult", "");
        return "E00";
    }

    private static String addFaultWork(JsonObject in) {
        if (in == null) return "E01";
        JsonObject s = StubServers.school(str(in, "fwOrgName"));
        if (s == null) return "E01";
        JsonObject u = StubServers.find(s.getAsJsonArray("users"), "uLoginName", str(in, "fwLoginName"));
        if (u == null) return "E03";
        String bad = checkFaultWork(s, in);
        if (bad != null) return bad;
        JsonObject f = new JsonObject();
        int n = nextNumber("faultWorks", "fwId", "fw");
        f.addProperty("fwId", "fw" + n);
        f.addProperty("fwOrgName", str(s, "org"));
        f.addProperty("fwNum", String.format("BZ%08d", n));
        f.addProperty("fwLoginName", str(u, "uLoginName"));
        f.addProperty("fwUserName", str(u, "uUserName"));
        f.addProperty("fwUrls", "");
        for (String k : FW_FIELDS) if (in.has(k) && !in.get(k).isJsonNull()) f.addProperty(k, str(in, k));
        f.addProperty("fwCreatorName", str(f, "fwUserName"));
        setState(f, 2);
        f.addProperty("fwAddTime", Http.now());
        f.addProperty("fwFlagVisit", 0);
        f.addProperty("fwFlagSelfVisit", 0);
        f.addProperty("fwIsRemoteSolve", 0);
        f.addProperty("fwVId", "");
        f.addProperty("fwSolutions", "");
        f.addProperty("fwSelfBackReason", "");
        f.addProperty("fwPriorityName", "3-一般");
        f.addProperty("fwRequestSourceName", "APP");
        s.getAsJsonArray("faultWorks").add(f);
        addRecord(s, f, "提交工单", "用户提交报障：" + str(f, "fwTitle"), 1);
        return "E00";
    }

    private static String editFaultWork(JsonObject in) {
        if (in == null) return "E01";
        JsonObject[] found = lookup("faultWorks", "fwId", str(in, "fwId"));
        if (found == null) return "E03";
        JsonObject s = found[0], f = found[1];
        String st = stateOf(f);
        if (!st.equals("0") && !st.equals("2")) return "E05";
        if (in.has("fwLoginName") && !str(f, "fwLoginName").equals(str(in, "fwLoginName"))) return "E05";
        JsonObject merged = f.deepCopy();
        for (String k : FW_FIELDS) if (in.has(k) && !in.get(k).isJsonNull()) merged.addProperty(k, str(in, k));
        String bad = checkFaultWork(s, merged);
        if (bad != null) return bad;
        for (String k : FW_FIELDS) f.addProperty(k, k.equals("fwUrls") && !in.has(k) ? "" : str(merged, k));
        addRecord(s, f, "修改工单", "用户修改了工单：" + str(f, "fwTitle"), 1);
        return "E00";
    }

    /** Null when the fault work's kind, category, title and description are acceptable, else E01. */
    private static String checkFaultWork(JsonObject s, JsonObject f) {
        JsonObject entries = s.getAsJsonObject("serviceEntries");
        String st = str(f, "fwStName");
        if (st == null || !entries.has(st) || !entries.getAsJsonArray(st).contains(new JsonPrimitive(String.valueOf(str(f, "fwSeName")))))
            return "E01";
        return empty(str(f, "fwTitle")) || empty(str(f, "fwDescription")) ? "E01" : null;
    }

    private static String addVisit(JsonObject body) {
        JsonObject v = body == null ? null : obj(body, "visit");
        if (v == null) return "E01";
        JsonObject[] found = lookup("faultWorks", "fwId", str(v, "vObjectId"));
        if (found == null) return "E03";
        JsonObject s = found[0], f = found[1];
        String st = stateOf(f);
        if (!(st.equals("5") || st.equals("6")) || intOf(f, "fwFlagVisit") != 0) return "E05";
        JsonObject vq = null;
        if (!empty(str(v, "vVQId"))) {
            JsonObject[] q = lookup("questionnaires", "vqId", str(v, "vVQId"));
            if (q == null) return "E01";
            vq = q[1];
        }
        boolean solved = !body.has("sucFlag") || body.get("sucFlag").getAsBoolean();
        JsonObject visit = new JsonObject();
        String vId = "v" + nextNumber("visits", "vId", "v");
        visit.addProperty("vId", vId);
        visit.addProperty("vSelfFlag", 1);
        visit.addProperty("vTypeName", empty(str(v, "vTypeName")) ? "1-常规回访" : str(v, "vTypeName"));
        visit.addProperty("vWayName", empty(str(v, "vWayName")) ? "APP" : str(v, "vWayName"));
        visit.addProperty("vReturningUser", str(f, "fwUserName"));
        visit.addProperty("vVQId", str(v, "vVQId"));
        visit.addProperty("vVQContent", str(v, "vVQContent"));
        visit.addProperty("vResult", str(v, "vResult"));
        visit.addProperty("vScore", v.has("vScore") && !v.get("vScore").isJsonNull() ? v.get("vScore").getAsInt() : score(vq, str(v, "vVQContent")));
        visit.addProperty("vObjectId", str(f, "fwId"));
        visit.addProperty("vCName", str(f, "fwUserName"));
        visit.addProperty("vAddTime", Http.now());
        visit.addProperty("vOrgName", str(s, "org"));
        s.getAsJsonArray("visits").add(visit);
        f.addProperty("fwFlagVisit", 1);
        f.addProperty("fwVId", vId);
        f.addProperty("fwVisitTime", str(visit, "vAddTime"));
        setState(f, 6);
        JsonObject r = addRecord(s, f, "用户评价", "评价：" + str(visit, "vResult") + "（" + visit.get("vScore").getAsInt()
                + "分，" + (solved ? "已解决" : "未解决") + "）", 1);
        r.addProperty("fwrVId", vId);
        r.addProperty("fwrVqId", str(visit, "vVQId"));
        r.addProperty("fwrVqContent", str(visit, "vVQContent"));
        r.addProperty("fwrScore", visit.get("vScore").getAsInt());
        r.addProperty("fwrFlagSuccess", solved ? 1 : 0);
        return "E00";
    }

    /** Sum of the option scores named in "question,option#question,option" content. */
    private static int score(JsonObject vq, String content) {
        int total = 0;
        if (vq == null || empty(content)) return 0;
        for (String pair : content.split("#")) {
            String[] qo = pair.split(",");
            if (qo.length < 2) continue;
            for (JsonObject question : objects(vq.getAsJsonArray("_questions")))
                for (JsonObject o : objects(question.getAsJsonArray("vqqoList")))
                    if (qo[1].equals(str(o, "vqqoId"))) total += o.get("vqqoScore").getAsInt();
        }
        return total;
    }

    private static boolean inTab(JsonObject f, int type) {
        String st = stateOf(f);
        switch (type) {
            case 0: return true;                                  // 全部
            case 1: return st.equals("2");                        // 待审核
            case 2: return st.equals("0");                        // 被退回
            case 3: return st.equals("3") || st.equals("4");      // 处理中
            default: return (st.equals("5") || st.equals("6")) && intOf(f, "fwFlagVisit") == 0; // 待评价
        }
    }

    private static String stateOf(JsonObject f) {
        return String.valueOf(str(f, "fwStateName")).split("-")[0];
    }

    private static void setState(JsonObject f, int state) {
        f.addProperty("fwStateName", STATES[state]);
    }

    private static List<JsonObject> records(JsonObject school, String fwId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : objects(school.getAsJsonArray("faultWorkRecords")))
            if (fwId.equals(str(r, "fwrFwId"))) list.add(r);
        return list;
    }

    private static JsonObject addRecord(JsonObject school, JsonObject f, String type, String content, int style) {
        String fwId = str(f, "fwId");
        JsonObject r = new JsonObject();
        r.addProperty("fwrId", fwId + "-r" + (records(school, fwId).size() + 1));
        r.addProperty("fwrFwId", fwId);
        r.addProperty("fwrTitle", type);
        r.addProperty("fwrContent", content);
        r.addProperty("fwrStateName", str(f, "fwStateName"));
        r.addProperty("fwrType", type);
        r.addProperty("fwrTime", Http.now());
        r.addProperty("fwrCName", str(f, "fwUserName"));
        r.addProperty("fwrFlagStyle", style);
        school.getAsJsonArray("faultWorkRecords").add(r);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> schools() {
        return objects(StubServers.state().getAsJsonArray("schools"));
    }

    private static JsonObject user(String org, String loginName) {
        JsonObject s = StubServers.school(org);
        return s == null ? null : StubServers.find(s.getAsJsonArray("users"), "uLoginName", loginName);
    }

    /** {school, record} for the record of that kind with that id, in any school; null if none. */
    private static JsonObject[] lookup(String kind, String key, String id) {
        if (empty(id)) return null;
        for (JsonObject s : schools()) {
            JsonObject o = StubServers.find(s.getAsJsonArray(kind), key, id);
            if (o != null) return new JsonObject[]{s, o};
        }
        return null;
    }

    private static JsonObject byId(String kind, String key, String id, String field) {
        JsonObject[] found = lookup(kind, key, id);
        return found == null ? res("E03") : ok(field, out(found[1]));
    }

    private static JsonObject schoolList(String org, String kind, String field) {
        JsonObject s = StubServers.school(org);
        return s == null ? res("E01") : ok(field, out(s.get(kind)));
    }

    private static int nextNumber(String kind, String key, String prefix) {
        int max = 0;
        for (JsonObject s : schools())
            for (JsonObject o : objects(s.getAsJsonArray(kind))) {
                String id = String.valueOf(str(o, key));
                if (id.startsWith(prefix)) max = Math.max(max, num(id.substring(prefix.length()), 0));
            }
        return max + 1;
    }

    /** One page (pageIndex from 1) of the items, or E01 for a bad pageIndex / pageSize. */
    private static JsonObject page(Map<String, String> q, List<JsonObject> items, String field) {
        int index = num(q.get("pageIndex"), -1), size = num(q.get("pageSize"), -1);
        if (index < 1 || size < 1) return res("E01");
        long from = (long) (index - 1) * size;
        int start = (int) Math.min(from, items.size()), end = (int) Math.min(from + size, items.size());
        return ok(field, outAll(items.subList(start, end)));
    }

    /** Sorted by date, newest first; of equal dates the one added last comes first. */
    private static List<JsonObject> newestFirst(List<JsonObject> items, String dateKey) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> Http.wcfMillis(str(o, dateKey))).reversed());
        return sorted;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    /** A copy without the internal fields (names starting with "_"). */
    private static JsonElement out(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
            if (!en.getKey().startsWith("_")) o.add(en.getKey(), out(en.getValue()));
        return o;
    }

    private static JsonArray outAll(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(out(o));
        return a;
    }

    private static JsonObject res(String code) {
        JsonObject d = new JsonObject();
        d.addProperty("result", code);
        return d;
    }

    private static JsonObject ok(String field, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(field, value);
        d.addProperty("result", "E00");
        return d;
    }

    private static JsonPrimitive msg(String code) {
        return new JsonPrimitive(code);
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String key) {
        return num(str(o, key), 0);
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String imageType(byte[] b, String name) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
}
