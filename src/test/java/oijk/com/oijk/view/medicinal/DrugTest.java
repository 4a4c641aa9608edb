/*
 * Drives the drug search screen and the drug detail screen against the test backend. names() and
 * count() read the search list's adapter. count() subtracts the footer row and returns -1 until an
 * adapter exists, so a wait can tell "not searched yet" apart from "zero results". Searches start
 * either from a keyword mark or from the search button, and the list shows 20 drugs per page. The
 * next page arrives after layout() brings the footer into view. scanned() opens the detail screen
 * for a barcode with DRUGID -1 and waits until a name shows.
 */
package oijk.com.oijk.view.medicinal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.ui.IconEditText;

import static org.junit.Assert.assertEquals;

/**
 * Drugs: the keyword marks, typed searches over pages, a drug's detail; a scanned code's drug from
 * the backend or, failing that, from the barcode lookup service.
 */
public class DrugTest extends ScreenTest {

    /**
     * Joins the adapter's drug names with spaces and trims the trailing one. The adapter is
     * assumed to be a DrugAdapter.
     */
    static String names(MedicinalSearchActivity search) {
        StringBuilder sb = new StringBuilder();
        for (Drug d : ((DrugAdapter) search.medicinalSearchBinding.layoutSingleRecyclerView.getAdapter()).drugList) {
            sb.append(d.getDrugname()).append(' ');
        }
        return sb.toString().trim();
    }

    static int count(MedicinalSearchActivity search) {
        RecyclerView.Adapter a = search.medicinalSearchBinding.layoutSingleRecyclerView.getAdapter();
        // The item count includes the footer row. For example, 21 rows means 20 drugs, and a
        // missing adapter gives -1.
        return a == null ? -1 : a.getItemCount() - 1;
    }

    @Test
    public void marksAndTypedSearchesListDrugsOverPagesThatOpenTheirDetail() {
        MedicinalSearchActivity search = Robolectric.buildActivity(MedicinalSearchActivity.class).setup().get();
        // The marks load asynchronously, so the test waits for one to appear before clicking any.
        waitFor(() -> find(search.medicinalSearchBinding.markview, TextView.class, "维生素") != null);
        find(search.medicinalSearchBinding.markview, TextView.class, "高血压").performClick();
        // A value of 0 or more only shows that the search has produced an adapter. Zero results
        // still pass here.
        waitFor(() -> count(search) >= 0);
        IconEditText edit = search.medicinalSearchBinding.msearch.iconEdtSearch;
        // Tapping a mark also writes its word into the search field.
        assertEquals("高血压", edit.getText().toString());
        // no drug is named so
        assertEquals(0, count(search));

        find(search.medicinalSearchBinding.markview, TextView.class, "维生素").performClick();
        waitFor(() -> count(search) == 1);
        assertEquals("维生素C片", names(search));

        // all 25 drugs: a full first page of 20, then the footer brings the last 5
        edit.setText("");
        search.medicinalSearchBinding.msearch.search.performClick();
        // An empty keyword lists every drug, and the first page stops at 20.
        waitFor(() -> count(search) == 20);
        layout(search.medicinalSearchBinding.layoutSingleRecyclerView);
        waitFor(() -> count(search) == 25);
        assertEquals("感冒清热颗粒", names(search).split(" ")[0]);
        assertEquals("红霉素软膏", names(search).split(" ")[24]);

        edit.setText("片");
        search.medicinalSearchBinding.msearch.search.performClick();
        // Waits for the list to change away from the full 25. The filtered result is 13 names.
        waitFor(() -> count(search) != 25);
        assertEquals("感冒清热颗粒 复方甘草片 维生素C片 硝苯地平控释片 二甲双胍片 阿司匹林肠溶片 氨氯地平片 氯雷他定片 健胃消食片 头孢克肟片 格列美脲片 辛伐他汀片 银翘解毒片", names(search));
        // Row 1 is the second name in the list above, and its detail must show that drug.
        row(search.medicinalSearchBinding.layoutSingleRecyclerView, 1).performClick();
        MedicinalActivity drug = next(search, MedicinalActivity.class);
        waitFor(() -> drug.medicinalBinding.name.getText().length() > 0);
        assertEquals("复方甘草片", drug.medicinalBinding.name.getText().toString());
        assertEquals("云台药业", drug.medicinalBinding.brand.getText().toString());
    }

    static MedicinalActivity scanned(String code) {
        // With DRUGID set to -1, the screen looks the drug up by its CODE extra.
        MedicinalActivity drug = Robolectric.buildActivity(MedicinalActivity.class,
                new Intent().putExtra("CODE", code).putExtra("DRUGID", -1)).setup().get();
        waitFor(() -> drug.medicinalBinding.name.getText().length() > 0);
        return drug;
    }

    @Test
    public void aCodeShowsTheBackendsDrugOrTheLookupsProduct() {
        MedicinalActivity ours = scanned("6900012345003");
        assertEquals("复方甘草片", ours.medicinalBinding.name.getText().toString());
        assertEquals("甘草片", ours.medicinalBinding.currency.getText().toString());
        // A drug from the backend shows its brand row. A product found by the lookup service hides
        // the rows it has no data for.
        assertEquals(View.VISIBLE, ours.medicinalBinding.brandll.getVisibility());

        MedicinalActivity lookup = scanned("6901234567892");
        assertEquals("清凉润喉糖", lookup.medicinalBinding.name.getText().toString());
        assertEquals("薄荷味润喉糖，每盒20粒", lookup.medicinalBinding.msg.getText().toString());
        assertEquals("白河食品有限公司", lookup.medicinalBinding.company.getText().toString());
        assertEquals(View.GONE, lookup.medicinalBinding.currencyll.getVisibility());
        assertEquals(View.GONE, lookup.medicinalBinding.specificationll.getVisibility());
        assertEquals(View.GONE, lookup.medicinalBinding.approvalll.getVisibility());
        assertEquals(View.GONE, lookup.medicinalBinding.brandll.getVisibility());
        // a code that neither knows
        assertEquals("未找到该药品", scanned("6909999999999").medicinalBinding.name.getText().toString());

    }
}
