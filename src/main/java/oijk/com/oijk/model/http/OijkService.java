/*
 * Declares the Retrofit calls the app makes to its main server, each returning an RxJava
 * Observable of ResultInfo. Every method POSTs to the same servlet path, so the path never tells
 * calls apart; only the Map body does, such as the one PostParams.getPostParam builds with its
 * fnId, head and data. The type argument of ResultInfo names the payload shape expected back: a
 * single bean, a RespList wrapping a list, RespSB, or none.
 */
package oijk.com.oijk.model.http;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.model.bean.Appointment;
import oijk.com.oijk.model.bean.Area;
import oijk.com.oijk.model.bean.Dictionary;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.model.bean.EditDrugStore;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.bean.Ill;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.bean.PatientData;
import oijk.com.oijk.model.bean.Points;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OijkService {

    /**
     * PostParams fills the sessionId and userId of each request head from BaseData.doctor, and
     * leaves both empty while that field is null.
     */
    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<Doctor>> login(@Body Map<String, String> loginParam);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Dictionary>>> getDictionary(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Area>>> getAreas(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<String>>> getQQ(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Ill>>> getIll(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<HomeMessage>>> getHomeMessage(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<Points>> getPoints(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<Drug>> drug(@Body Map<String, String> loginParam);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Drug>>> getDrugs(@Body Map<String, String> paramMap);

    /**
     * Declared with raw ResultInfo, so no payload type is given for the reply; the same holds for
     * addTouXiang and OiPost.
     */
    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo> unbindYaodian(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Appointment>>> getAppointments(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<EditDrugStore>>> queryDrugStore(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<PatientData>>> getPatientdatas(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<Patient>>> getPatients(@Body Map<String, String> paramMap);

    /**
     * Unlike the list queries, the reply payload here is a RespSB holding one Drug.
     */
    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespSB>> queryDrugByCode(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<RespList<String>>> queryKeyWords(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo> addTouXiang(@Body Map<String, String> paramMap);

    /**
     * The payload is a raw HashMap, so its keys and value types are whatever the server's JSON
     * holds.
     */
    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo<HashMap>> getTouXiangs(@Body Map<String, String> paramMap);

    @POST("bs/services/MainServlet?wsdl")
    Observable<ResultInfo> OiPost(@Body Map<String, String> paramMap);


}
