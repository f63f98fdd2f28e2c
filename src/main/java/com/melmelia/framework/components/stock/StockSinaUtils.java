/*
 * Fetches real-time stock quotes over HTTP and parses them into StockInfo objects. The array form
 * of queryStock joins the codes into one comma-separated request, splits the response into
 * per-stock records and maps the first six quoted fields to the name and prices. The single-code
 * form delegates to it and takes the first result. A failure during the request or parsing is
 * printed, and the list collected up to that point is returned. getCharset separately reads a
 * charset parameter from an HTTP header.
 */
package com.melmelia.framework.components.stock;

import com.melmelia.framework.components.http.HttpHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;

/**
 * 获取股票的实时信息
 */
public class StockSinaUtils {

    private static String url = "http://hq.sinajs.cn/list=";

    /**
     * 同时获取多只股票
     *
     * @param codes 股票代码 sh:上海 sz:深圳 前缀 如上证指数：sh000001
     * @return
     */
    public static List<StockInfo> queryStock(String[] codes) {
        // Builds the query list without a trailing comma, e.g. {"sh000001","sz399001"} becomes
        // "sh000001,sz399001".
        String cs = "";
        for (int i = 0; i < codes.length; i++) {
            if (i == codes.length - 1)
                cs += codes[i];
            else
                cs += codes[i] + ",";
        }
        List<StockInfo> stockInfos = new ArrayList<StockInfo>();
        try {
            // 1:http请求
            String res = HttpHelper.getRequest(url + cs);
            // 得到股票信息数组
            String[] stocks = res.split(";");

            for (String st : stocks) {
                //2：拆分得到每只股票
                String[] sts = st.split("=");
                //3：取到“=” 后面的信息
                if (sts.length < 2 || sts[1].equals("\"\""))
                    continue;

                // Drops the first and last characters (the surrounding quotes) before splitting on
                // commas; a record with fewer than six fields throws, which ends the loop through
                // the catch below.
                sts = sts[1].substring(1, sts[1].length() - 1).split(",");
                //4：存入到集合对象
                StockInfo info = new StockInfo();
                info.setStockName(sts[0]);
                info.setTodayStartPrice(BigDecimal.valueOf(Double.parseDouble(sts[1])));
                info.setYesTodayEndPrice(BigDecimal.valueOf(Double.parseDouble(sts[2])));
                info.setCurrentPrice(BigDecimal.valueOf(Double.parseDouble(sts[3])));
                info.setTodayMaxPrice(BigDecimal.valueOf(Double.parseDouble(sts[4])));
                info.setTodayMinPrice(BigDecimal.valueOf(Double.parseDouble(sts[5])));

                stockInfos.add(info);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stockInfos;
    }

    /**
     * 获取一只股票
     *
     * @param code
     * @return
     */
    public static StockInfo queryStock(String code) {
        List<StockInfo> stocks = queryStock(new String[]{code});
        // Returns null when nothing was parsed, including after a failed request.
        return stocks.size() > 0 ? stocks.get(0) : null;
    }

    /**
     * Returns the value of the first parameter named charset (case-insensitive) across all header
     * elements, or def when there is none.
     */
    public static String getCharset(Header header,String def){
        HeaderElement[] hes = header.getElements();
        for(int i = 0;i < hes.length;i++){
            System.out.println(hes[i]);
            HeaderElement he = hes[i];
            NameValuePair[] nvps = he.getParameters();
            for(int j=0;j < nvps.length; j++){
                NameValuePair nvp = nvps[j];
                if("charset".equalsIgnoreCase(nvp.getName()))
                    return nvp.getValue();
            }
        }
        return def;
    }


    public static void main(String[] args) {

        System.out.println("===" + queryStock("sh002564"));
        System.out.println("===" + queryStock("sz002564"));
    }
}
