package oijk.com.oijk.model.bean;

/**
 * One drug of the backend's catalogue, as the search list, the detail and the barcode lookup
 * return it; only read, never edited in the app.
 */
public class Drug {
    /**
     * This is a primitive, so a response without drugid leaves it at 0 rather than null.
     */
    private long drugid;
    private String drugname;
    /**
     * 通用名
     */
    private String comname;
    private String brand;
    private String specification;
    /**
     * 功能主治
     */
    private String functions;
    /**
     * 批准文号
     */
    private String licenseno;
    private String producecompany;
    /**
     * Like every String field here, this is null when the response leaves it out.
     */
    private String pic1;

    public long getDrugid() {
        return drugid;
    }

    public String getDrugname() {
        return drugname;
    }

    public String getComname() {
        return comname;
    }

    public String getBrand() {
        return brand;
    }

    public String getSpecification() {
        return specification;
    }

    public String getFunctions() {
        return functions;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public String getProducecompany() {
        return producecompany;
    }

    public String getPic1() {
        return pic1;
    }
}
