/*
 * Renders a constant HTML fragment in a WebView. onCreate inflates a binding that owns the WebView
 * and sets its root as the content view. It then wraps the fragment in a complete HTML page and
 * loads the result as data. The page is built by String.format, which puts the fragment in place
 * of the single %s placeholder in the body of a template. That template's head fixes the viewport
 * and adds CSS overrides. No adapter or list is involved; the activity drives the WebView
 * directly.
 */
package welrerix.retail.myvincom.shop;

import android.os.Bundle;

import app.base.BaseActivity;
import app.binding.WebViewItemBinding;

/**
 * All setup happens in onCreate, so the page is rebuilt and reloaded each time the activity is
 * created.
 */
public final class HtmlWebviewActivity extends BaseActivity {

    /**
     * Null until onCreate assigns it; its webview is the only child view this code uses.
     */
    public WebViewItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first, because Android throws SuperNotCalledException if an Activity subclass
        // skips the super call.
        super.onCreate(savedInstanceState);

        // Given no parent; setContentView on the next line then makes the binding's root the whole
        // screen.
        binding = WebViewItemBinding.inflate(getLayoutInflater(), null);
        setContentView(binding.getRoot());

        // This is used as a format string, so each literal percent sign is written as %%. After
        // formatting, max-width: 96%% becomes max-width: 96% and width: 100%% becomes width: 100%.
        // A lone % added to this CSS would make String.format throw. The viewport meta fixes the
        // scale at 1.0 and turns off user zoom. The !important rules on p, span and img outrank
        // the fragment's inline styles. For example, its spans marked text-align: center are still
        // drawn left-aligned at 14px.
        String summary = "<html><head><meta name=\"viewport\" content=\"width=device-width, shrink-to-fit=YES, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><style>" +
                "             body {\n" +
                "                margin: 0;\n" +
                "                padding: 0;\n" +
                "                font-style: normal;\n" +
                "                font-weight: 300;\n" +
                "                line-height: normal;\n" +
                "            }\n" +
                "            p,span {\n" +
                "                font-size:14px !important;\n" +
                "                background-color: transparent;\n" +
                "                text-align: left !important;\n" +
                "                font-family: 'SF-Pro-Display' !important;\n" +
                "            }\n" +
                "            img {\n" +
                "                max-width: 96%% !important;\n" +
                "                height: auto !important;\n" +
                "            margin-left: auto;\n" +
                "            margin-right: auto;\n" +
                "            display: block;\n" +
                "        }\n" +
                "        \n" +
                "        iframe {\n" +
                "            position: relative;\n" +
                "            width: 100%%;\n" +
                "            height: auto;\n" +
                "            max-width: 100%%!important;\n" +
                "        }\n" +
                "        \n" +
                "        </style>\n" +
                "</head><body>%s</body></html>";

        // Passed as a format argument, not as the format string, so any percent signs inside it
        // are inserted literally instead of being parsed. Its link and image use absolute https
        // URLs, which matters because the page is loaded with no base URL.
        String html = "<p><span style=\"text-align: start; display: block\">Nam ngoai 1 minh no 000 Đáng nói, từ cuối năm 2021 đến nay, nam thần họ Dương vướng tin đồn hẹn hò với&nbsp;</span><a href=\"https://kenh14.vn/dich-le-nhiet-ba.html\" target=\"_blank\" title=\"Địch Lệ Nhiệt Ba \"><span style=\"text-align: start; display: block\">Địch Lệ Nhiệt Ba</span></a><span style=\"text-align: start; display: block\">. Vì drama tình ái với Dương Dương, giờ đây mọi thông tin của Triệu Lộ Tư hiện đang trở thành chủ đề được bàn tán nhiều nhất trên MXH.</span></p>\n" +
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
                "<p><span style=\"text-align: start; display: block\">Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Triệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.Đáng nói, từ cuối năm 2021 đến nay, nam thần họ Dương vướng tin đồn hẹn hò với. Vì drama tình ái với Dương Dương, giờ đây mọi thông tin của Triệu Lộ Tư hiện đang trở thành chủ đề được bàn tán nhiều nhất trên MXH.CHI PHÍ VẬN HÀNH HÀNG THÁNGTriệu Lộ Tư sinh năm 1998 tại Thành Đô (Tứ Xuyên, Trung Quốc). Ngay từ khi còn ngồi trên ghế nhà trường, quý cô tuổi Hổ đã là hoa khôi đình đám, sau đó nhanh chóng trở thành hot girl nổi tiếng trên MXH. Nhờ nhan sắc ngọt ngào, trong trẻo, đôi mắt to cùng sống mũi cao, Triệu Lộ Tư dễ dàng nhận được hảo cảm từ netizen.GIÁ ĐÃ BAO GỒM VAT, SẠC CHI PHÍ CỐ ĐỊNH 2.400.000 VNĐ hí cọc 2 pin000NO.</span></p>";

        // String.format puts the fragment where %s sits, between body and /body. With a null base
        // URL, relative links have nothing to resolve against, so only absolute URLs like those in
        // the fragment load. The text/html type and UTF-8 encoding let the non-ASCII text decode
        // correctly. The null history URL gives back navigation no special entry.
        binding.webview.loadDataWithBaseURL(null, String.format(summary, html), "text/html", "UTF-8", null);
    }
}
