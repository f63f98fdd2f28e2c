/*
 * Checks whether a .com domain name is available. It sends a GET to a fixed query URL through
 * HttpHelper, maps the XML reply onto DomainDto, and reads that object's original field into a
 * DomainName.
 */
package com.melmelia.framework.components.domain;

import com.melmelia.framework.components.http.HttpHelper;
import com.melmelia.framework.components.xml.XmlTransformUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 域名助手类
 */
public class DomainNameHelper {

    private static String uri = "http://panda.www.net.cn/cgi-bin/check.cgi?area_domain=%s";

    /**
     * 检查域名是否可用
     * 若因频繁调用接口，会抛出{@link QueryFrequencyException}异常
     *
     * @param name
     * @return
     */
    public static DomainName checkDomain(String name) {
        if (StringUtils.isEmpty(name))
            return null;
        // Names without the .com suffix get it appended, so "abc" and "abc.com" both query
        // "abc.com".
        name = name.endsWith(".com") ? name : (name + ".com");
        String url = String.format(uri, name);
        DomainName dn = new DomainName();
        dn.setName(name);
        String result = HttpHelper.getRequest(url);
        // An empty reply returns the DomainName with isAvailable left unset.
        if (StringUtils.isNotEmpty(result)) {
            // This marker test runs before the XML test, so a reply containing it raises
            // QueryFrequencyException rather than the generic error.
            if (result.contains("|216|")) {
                throw new QueryFrequencyException("域名查询接口调用过于频繁，稍后再试!");
            }
            if (!result.contains("<?xml")) {
                throw new RuntimeException(String.format("调用域名查询接口出错,结果为：%s", result));
            }
            DomainDto dto = (DomainDto) XmlTransformUtil.xml2obj(result, DomainDto.class);
            if (dto != null) {
                String ori = dto.getOriginal();
                // The name counts as available only when the original field contains 210; a null
                // field counts as unavailable.
                dn.setIsAvailable(ori != null && ori.contains("210"));
            } else {
                dn.setIsAvailable(false);
            }
        }
        return dn;
    }

    public static void main(String[] args) {
        for (int i = 0; i < 2; i++) {
            DomainName dn = checkDomain(i + ".com");
            if (dn.getIsAvailable()) {
                System.out.println(dn);
            }
        }
    }
}
