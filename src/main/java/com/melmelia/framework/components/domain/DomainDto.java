/*
 * Maps the root property element of the domain lookup's XML reply. Field access lets JAXB fill
 * original directly, although the class has no setter.
 */
package com.melmelia.framework.components.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 域名查询接口返回的XML：&lt;property&gt;...&lt;original&gt;210 : Domain name is available&lt;/original&gt;&lt;/property&gt;
 */
@XmlRootElement(name = "property")
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainDto {

    private String original;

    public String getOriginal() {
        return original;
    }
}
