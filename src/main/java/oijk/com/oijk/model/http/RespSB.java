/*
 * Reply payload carrying a single Drug, returned by queryDrugByCode.
 */
package oijk.com.oijk.model.http;

import oijk.com.oijk.model.bean.Drug;

public class RespSB {

    public Drug drug;
}
