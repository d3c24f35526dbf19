/*
 * Shows one HTML fragment inside a vertical RecyclerView. onCreate inflates the recycler layout
 * and checks that its RecyclerView child exists. It wraps both in a binding object and puts a
 * single CategoryItem holding the markup into an ItemList. That list goes to a ShopAdapter2, which
 * decides how the item becomes a row and so how the markup is drawn. The binding is built by hand
 * rather than through a generated inflate call, so the explicit null check is what reports a
 * layout that lacks the list view.
 */
package welrerix.retail.myvincom.shop;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.ItemList;
import app.shop.ShopAdapter2;
import androidx.viewbinding.ViewBindings;
import ui.ActivityHtmlWebviewRecyclerBinding;
import vn.syrimex.welrerix.app.R;

/**
 * Keeps no state beyond its binding; all work is in onCreate, so each re-creation rebuilds the
 * list from the same constant markup.
 */
public final class HtmlWebview1Activity extends BaseActivity {

    /**
     * Stays null until onCreate assigns it, so nothing should read it before that point.
     */
    public ActivityHtmlWebviewRecyclerBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first, because Android throws SuperNotCalledException if an Activity subclass
        // skips the super call.
        super.onCreate(savedInstanceState);

        // Inflated with no parent and without attaching; setContentView below is what attaches the
        // root to the window.
        View root = getLayoutInflater().inflate(R.layout.activity_html_webview_recycler, null, false);
        // Returns null when the layout holds no view with this ID, and the next check turns that
        // into an immediate failure.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            // getResourceName gives the full package:type/entry name, so the message names the
            // missing view instead of showing a bare integer ID.
            String resourceName = root.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout's root element is a ConstraintLayout; any other root type
        // makes this line throw ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) root;
        // Keeps the root and the list together so later code reaches the list through the public
        // field; the third argument is passed through unchanged.
        binding = new ActivityHtmlWebviewRecyclerBinding(layout, recyclerView, 5);
        // The same root given to the binding becomes the content view, so binding.recyclerView is
        // the list actually on screen.
        setContentView(layout);

        // Holds the rows for the adapter; this code sets exactly one item, at index 0.
        ItemList items = new ItemList();
        // The markup is a full HTML fragment kept as a Java literal, with escaped quotes and
        // explicit newlines between lines. Its link and image use absolute https URLs, so they do
        // not depend on any base URL. The second constructor argument is passed along unchanged.
        items.setItem(0, new CategoryItem("<p><span style=\"text-align: start; display: block\">Recycle view+webview==>Đáng nói, từ cuối năm 2021 đến nay, nam thần họ Dương vướng tin đồn hẹn hò với&nbsp;</span><a href=\"https://kenh14.vn/dich-le-nhiet-ba.html\" target=\"_blank\" title=\"Địch Lệ Nhiệt Ba \"><span style=\"text-align: start; display: block\">Địch Lệ Nhiệt Ba</span></a><span style=\"text-align: start; display: block\">. Vì drama tình ái với Dương Dương, giờ đây mọi thông tin của Triệu Lộ Tư hiện đang trở thành chủ đề được bàn tán nhiều nhất trên MXH.</span></p>\n" +
                "<p><strong><span style=\"text-align: left; display: block\">ACME RIDE</span></strong></p>\n" +
                "<h4><strong><span style=\"text-align: left; display: block\">CÔNG NGHỆ BỨT PHÁ,<br>TRẢI NGHIỆM ĐỈNH CAO</span></strong></h4>\n" +
                "<p><strong><span style=\"text-align: center; display: block\">63.900.000 VNĐMUA NGAY</span></strong></p>\n" +
                "<ul>\n" +
                "  <li>\n" +
                "    <p>GIÁ ĐÃ BAO GỒM VAT, SẠC</p>\n" +
                "  </li>\n" +
                "  <li>\n" +
                "    <p><strong>CHI PHÍ CỐ ĐỊNH</strong></p>\n" +
                "  </li>\n" +
                "  <li>\n" +
                "    <p>Phí cọc 2 pin</p>\n" +
                "    <h4>2.400.000 VNĐ</h4>\n" +
                "  </li>\n" +
                "  <li>\n" +
                "    <p><strong>CHI PHÍ VẬN HÀNH HÀNG THÁNG</strong></p>\n" +
                "  </li>\n" +
                "  <li>\n" +
                "    <p><strong>Gói thuê pin tiêu chuẩn</strong><br>Không giới hạn quãng đường đi</p>\n" +
                "    <h4>350.000 VNĐ / THÁNG</h4>\n" +
                "  </li>\n" +
                "</ul>\n" +
                "<h3><img src=\"https://img.freepik.com/premium-photo/astronaut-outer-open-space-planet-earth-stars-provide-background-erforming-space-planet-earth-sunrise-sunset-our-home-iss-elements-this-image-furnished-by-nasa_150455-16829.jpg?w=2000\" data-src=\"https://img.freepik.com/premium-photo/astronaut-outer-open-space-planet-earth-stars-provide-background-erforming-space-planet-earth-sunrise-sunset-our-home-iss-elements-this-image-furnished-by-nasa_150455-16829.jpg?w=2000\"></h3>\n" +
                "<p><span style=\"text-align: left; display: block\"><br></span></p>\n" +
                "<h3><em><span style=\"text-align: center; display: block\">Nhan sắc ngọt ngào của hoa khôi tuổi Hổ gia thế khủng</span></em></h3>\n" +
                "<p><span style=\"text-align: start; display: block\">Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Đáng nói, từ cuối năm 2021 đến nay, nam thần họ Dương vướng tin đồn hẹn hò với. Vì drama tình ái với Dương Dương, giờ đây mọi thông tin của Triệu Lộ Tư hiện đang trở thành chủ đề được bàn tán nhiều nhất trên MXH.CHI PHÍ VẬN HÀNH HÀNG THÁNGTriệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.GIÁ ĐÃ BAO GỒM VAT, SẠC CHI PHÍ CỐ ĐỊNH 2.400.000 VNĐ hí cọc 2 pin.</span></p>",
                43));
        // Created after the list is filled, so the adapter starts with its single item already
        // present; the lines below give it a default vertical LinearLayoutManager and leave nested
        // scrolling on.
        ShopAdapter2 adapter = new ShopAdapter2(items);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getBaseContext()));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).setNestedScrollingEnabled(true);
    }
}
