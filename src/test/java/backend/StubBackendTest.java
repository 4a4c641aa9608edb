package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Talks to the stand-in backend over HTTP with bodies shaped like PostParams.getPostParam().
 */
public class StubBackendTest {
    private StubBackend backend;
    /** Id of the doctor made by the last newDoctor. */
    private String id;

    @Before
    public void start() throws IOException {
        backend = StubBackend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Status and body of one HTTP call; a body makes it a POST. */
    private Object[] http(String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/" + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new Object[]{status, bytes.toByteArray()};
    }

    private static JsonElement json(Object text) {
        return new JsonParser().parse(text instanceof byte[] ? new String((byte[]) text, StandardCharsets.UTF_8) : (String) text);
    }

    /** Posts fnId with data as key, value pairs; returns the envelope's data block. */
    private JsonObject post(String fnId, String sessionId, Object... kv) throws IOException {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            data.put((String) kv[i], kv[i + 1]);
        }
        String head = "{\"sessionId\":\"" + (sessionId == null ? "" : sessionId) + "\",\"terminalType\":\"android\",\"userId\":\"\"}";
        Object[] r = http("bs/services/MainServlet?wsdl", "{\"fnId\":\"" + fnId + "\",\"sysCode\":\"0\",\"sign\":\"\",\"head\":"
                + head + ",\"data\":" + new Gson().toJson(data) + "}");
        assertEquals(200, r[0]);
        return json(r[1]).getAsJsonObject().getAsJsonObject("data");
    }

    private JsonObject ok(String fnId, String sessionId, Object... kv) throws IOException {
        JsonObject d = post(fnId, sessionId, kv);
        assertTrue(fnId + ": " + d, d.get("success").getAsBoolean());
        assertEquals(0, d.get("respCode").getAsInt());
        return d.getAsJsonObject("respData");
    }

    private static void refused(String message, JsonObject d) { // success false, respCode 1, message
        assertFalse(d.get("success").getAsBoolean());
        assertEquals(1, d.get("respCode").getAsInt());
        assertEquals(message, d.get("respMsg").getAsString());
    }

    private void no(String message, String fnId, String sessionId, Object... kv) throws IOException {
        refused(message, post(fnId, sessionId, kv));
    }

    private JsonArray list(String fnId, String sessionId, Object... kv) throws IOException {
        return ok(fnId, sessionId, kv).getAsJsonArray("list");
    }

    private int count(String fnId, String sessionId, Object... kv) throws IOException {
        return list(fnId, sessionId, kv).size();
    }

    private static JsonObject at(JsonArray a, int i) {
        return a.get(i).getAsJsonObject();
    }

    private String login(String phone, String password) throws IOException {
        return ok("doctorLogin", null, "phone", phone, "password", password).get("sessionId").getAsString();
    }

    /** Registers and logs in a doctor with password "pw"; keeps his id in {@link #id}. */
    private String newDoctor(String phone) throws IOException {
        ok("getVerCode", null, "phone", phone);
        ok("doctorRegister", null, "phone", phone, "password", "pw", "verCode", backend.lastVerCode(phone),
                "name", "", "ydId", "", "zhicheng", "", "sex", 0);
        JsonObject doctor = ok("doctorLogin", null, "phone", phone, "password", "pw");
        id = doctor.get("id").getAsString();
        return doctor.get("sessionId").getAsString();
    }

    @Test
    public void registerLoginVerCodeAndReset() throws IOException {
        String ph = "13911112222";
        ok("getVerCode", null, "phone", ph);
        String code = backend.lastVerCode(ph);
        assertTrue(code.matches("\\d{6}"));
        no("验证码错误", "doctorRegister", null, "phone", ph, "password", "a1", "verCode", code + "0");
        ok("doctorRegister", null, "phone", ph, "password", "a1", "verCode", code, "sex", 0);
        ok("getVerCode", null, "phone", ph);
        no("该手机号已注册", "doctorRegister", null, "phone", ph, "password", "b", "verCode", backend.lastVerCode(ph));

        no("密码错误", "doctorLogin", null, "phone", ph, "password", "nope");
        no("该手机号未注册", "doctorLogin", null, "phone", "13000000000", "password", "a1");
        assertFalse(ok("doctorLogin", null, "phone", ph, "password", "a1").has("drugStore"));

        no("该手机号未注册", "resetPassword", null, "phone", "13000000000", "newPassword", "x", "verCode", "1");
        ok("getVerCode", null, "phone", ph);
        code = backend.lastVerCode(ph);
        no("验证码错误", "resetPassword", null, "phone", ph, "newPassword", "a2", "verCode", code + "9");
        ok("resetPassword", null, "phone", ph, "newPassword", "a2", "verCode", code);
        no("密码错误", "doctorLogin", null, "phone", ph, "password", "a1");
        login(ph, "a2");

        JsonObject store = ok("doctorLogin", null, "phone", "13800000000", "password", "123456").getAsJsonObject("drugStore");
        assertEquals("1", store.get("status").getAsString());
        assertEquals("东川省青石市东湖区和平街道杏林社区", store.get("areaName").getAsString());
    }

    @Test
    public void sessionsUnknownAndReplaced() throws IOException {
        assertEquals(-1, post("getPoint", "no-such-session").get("respCode").getAsInt());
        assertEquals(-1, post("getPatient", null).get("respCode").getAsInt());

        String first = newDoctor("13922223333");
        ok("getPoint", first);
        String second = login("13922223333", "pw");
        assertEquals(-3, post("getPoint", first).get("respCode").getAsInt());
        assertEquals(-3, post("saveOrUpdatePatient", first, "patientname", "x").get("respCode").getAsInt());
        ok("getPoint", second);
        ok("getMessage", null, "messagetype", 1, "pageNo", 1, "pageSize", 20, "doctorId", "");
    }

    @Test
    public void profilePointsAvatarAndStore() throws IOException {
        String s = newDoctor("13933334444");
        ok("addPoint", s, "doctorId", id, "point", 10);
        ok("addPoint", s, "doctorId", id, "point", 1);
        assertEquals(11, ok("getPoint", s, "doctorId", id).get("points").getAsInt());
        no("无权操作其他医生的数据", "getPoint", s, "doctorId", "999");

        no("尚未上传头像", "getTouXiang", s, "doctorId", id);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String url = ok("addTouXiang", s, "doctorId", id, "touXiangImg", Base64.getEncoder().encodeToString(png)).get("url").getAsString();
        assertEquals(url, ok("getTouXiang", s, "doctorId", id).get("touXiangImg").getAsString());
        Object[] img = http(url.substring(url.indexOf("/bs/") + 1), null);
        assertEquals(200, img[0]);
        assertArrayEquals(png, (byte[]) img[1]);

        no("药店不存在", "updateDoctor", s, "id", id, "ydId", "42");
        JsonObject doctor = ok("updateDoctor", s, "id", id, "ydId", "1026", "name", "张三", "zhicheng", "医师", "sex", 2);
        assertEquals("0", doctor.getAsJsonObject("drugStore").get("status").getAsString());
        doctor = ok("doctorLogin", null, "phone", "13933334444", "password", "pw");
        assertEquals("张三", doctor.get("name").getAsString());
        assertEquals(url, doctor.get("image").getAsString());
        s = doctor.get("sessionId").getAsString();
        no("已经绑定药店,需先解绑药店", "updateDoctor", s, "id", id, "ydId", "1001");
        ok("unbindYaodian", s, "doctorId", id);
        no("未绑定药店", "unbindYaodian", s, "doctorId", id);
        ok("updateDoctor", s, "id", id, "ydId", "1001");
    }

    @Test
    public void patientsRecordsAndAppointments() throws IOException {
        String s = newDoctor("13944445555");
        for (int i = 1; i <= 21; i++) {
            ok("saveOrUpdatePatient", s, "patientname", "患者" + i, "telephone", "1380000" + i, "sex", "1",
                    "disease", "头痛", "age", "30", "yaodianid", "1001");
        }
        assertEquals(20, count("getPatient", s, "pageNo", "1", "pageSize", 20, "patientName", ""));
        JsonArray last = list("getPatient", s, "pageNo", "2", "pageSize", 20, "patientName", "");
        assertEquals(1, last.size());
        long pid = at(last, 0).get("patientid").getAsLong();
        long other = pid - 1;
        assertEquals(3, count("getPatient", s, "pageNo", "1", "pageSize", 20, "patientName", "患者2"));
        assertEquals(0, count("getPatient", newDoctor("13955556666")));

        ok("saveOrUpdatePatient", s, "patientid", pid, "patientname", "赵六", "telephone", "1", "sex", "2", "disease", "咳嗽", "age", "40");
        JsonObject p = at(list("getPatient", s, "patientName", "赵六"), 0);
        assertEquals(40, p.get("age").getAsInt());
        assertEquals("咳嗽", p.get("disease").getAsString());
        no("患者不存在", "saveOrUpdatePatient", s, "patientid", 999, "patientname", "x", "age", "1");
        ok("concernPatient", s, "patientid", String.valueOf(pid), "level", "1");
        assertEquals(1, at(list("getPatient", s, "patientName", "赵六"), 0).get("level").getAsInt());

        ok("saveOrUpdatePatientData", s, "patientid", pid, "patientData", json("{\"xueya_h\":\"120\"}"), "disease", "咳嗽",
                "drugdata", json("[{\"drugname\":\"维生素C片\",\"drugquantity\":\"2\"}]"), "recorddoctor", "李");
        no("患者不存在", "saveOrUpdatePatientData", s, "patientid", 999);
        JsonArray records = list("getPatientdata", s, "patientid", pid);
        assertEquals(1, records.size());
        assertEquals("120", json(at(records, 0).get("shuju").getAsString()).getAsJsonObject().get("xueya_h").getAsString());

        ok("saveOrUpdateAppoint", s, "appointTime", "2000", "patientname", "赵六", "patientid", pid, "telephone", "1");
        ok("saveOrUpdateAppoint", s, "appointTime", "1000", "patientname", "患者20", "patientid", other, "telephone", "2");
        ok("saveOrUpdateAppoint", s, "appointTime", "3000", "patientname", "赵六", "patientid", pid, "telephone", "1");
        no("患者不存在", "saveOrUpdateAppoint", s, "appointTime", "1", "patientid", 999);
        JsonArray appointments = list("getAppoint", s, "pageNo", "1", "pageSize", 20);
        assertEquals(2, appointments.size());
        assertEquals(other, at(appointments, 0).get("patientId").getAsLong());
        assertEquals(3000, at(appointments, 1).get("appointtime").getAsLong());
        ok("deleteAppoint", s, "patientid", other);
        no("预约不存在", "deleteAppoint", s, "patientid", other);

        ok("deletePatient", s, "patientid", pid, "patientname", "赵六");
        no("患者不存在", "deletePatient", s, "patientid", pid);
        assertEquals(0, count("getAppoint", s));
        assertEquals(20, count("getPatient", s));
    }

    @Test
    public void messagesAndCollecting() throws IOException {
        assertEquals(3, count("getMessage", null, "messagetype", 2));
        assertEquals(3, count("getMessage", null, "messagetype", 4));
        JsonArray page2 = list("getMessage", null, "messagetype", 1, "pageNo", 2, "pageSize", 2);
        assertEquals(2, page2.size());
        long messageId = at(page2, 0).get("id").getAsLong();

        String s = newDoctor("13966667777");
        ok("collectMessage", s, "doctorId", id, "messageId", messageId);
        no("资讯不存在", "collectMessage", s, "doctorId", id, "messageId", 999);
        JsonArray mine = list("getMessage", null, "messagetype", 1, "pageNo", 2, "pageSize", 2, "doctorId", id);
        assertEquals(1, at(mine, 0).get("collected").getAsInt());
        JsonArray collected = list("getCollectedMessage", s, "doctorId", id, "messagetype", 5, "pageNo", 1, "pageSize", 20);
        assertEquals(1, collected.size());
        assertEquals(messageId, at(collected, 0).get("id").getAsLong());
        ok("unCollectMessage", s, "doctorId", id, "messageId", messageId);
        no("未收藏该资讯", "unCollectMessage", s, "doctorId", id, "messageId", messageId);
        assertEquals(0, count("getCollectedMessage", s));
    }

    @Test
    public void drugsSearchPagingCodeAndBarcodeService() throws IOException {
        assertEquals(25, count("queryDrugs", null, "drugName", ""));
        assertEquals(20, count("queryDrugs", null, "drugName", "", "pageNo", 1, "pageSize", 20));
        assertEquals(5, count("queryDrugs", null, "drugName", "", "pageNo", 2, "pageSize", 20));
        JsonArray found = list("queryDrugs", null, "drugName", "感冒");
        assertEquals(1, found.size());
        JsonObject drug = at(found, 0);
        assertTrue(count("getKeyWords", null) > 0);

        assertEquals(drug.get("drugname"), ok("getDrugDetail", null, "drugId", drug.get("drugid").getAsInt()).get("drugname"));
        no("药品不存在", "getDrugDetail", null, "drugId", 999);
        String code = drug.get("code").getAsString();
        assertEquals(drug.get("drugid"), ok("queryDrugByCode", null, "code", code).getAsJsonObject("drug").get("drugid"));
        no("未找到该条码对应的药品", "queryDrugByCode", null, "code", "6901234567892");

        Object[] r = http("api/drug/code?code=6901234567892", null);
        assertEquals(200, r[0]);
        assertEquals("清凉润喉糖", json(r[1]).getAsJsonObject().get("name").getAsString());
        assertEquals(404, http("api/drug/code?code=6900000000000", null)[0]);
    }

    @Test
    public void areasStoresDictionaryAndIlls() throws IOException {
        JsonArray areas = list("getAreas", null);
        Map<String, JsonObject> byCode = new HashMap<>();
        for (JsonElement e : areas) {
            byCode.put(e.getAsJsonObject().get("areaCode").getAsString(), e.getAsJsonObject());
        }
        for (JsonObject a : byCode.values()) { // each area's father is one level up
            JsonObject father = byCode.get(a.get("fatherAreaCode").getAsString());
            assertEquals(a.get("areaType").getAsInt() - 1, father == null ? 0 : father.get("areaType").getAsInt());
        }

        String area = "110101001001";
        assertEquals(20, count("queryDrugStore", null, "areaCode", area, "pageNo", 1, "pageSize", 20));
        assertEquals(5, count("queryDrugStore", null, "areaCode", area, "pageNo", 2, "pageSize", 20));
        assertEquals(2, count("queryDrugStore", null, "areaCode", "110101001002"));
        assertEquals(28, count("queryDrugStore", null, "areaCode", "11"));
        assertEquals(0, count("queryDrugStore", null, "areaCode", "1102"));

        assertEquals(2, count("getDictionary", null, "dictName", "department"));
        assertEquals(5, count("getDictionary", null, "dictName", "crowd"));
        assertFalse(post("getDictionary", null, "dictName", "nothing").get("success").getAsBoolean());

        assertEquals(3, count("getIll", null, "department", "1", "crowd", ""));
        assertEquals(3, count("getIll", null, "department", "", "crowd", "2"));
        assertEquals(1, count("getIll", null, "department", "2", "crowd", "2"));
        assertEquals(7, count("getIll", null, "department", "", "crowd", ""));
        assertEquals(1, count("getIll", null, "illName", "糖尿"));
    }
}
