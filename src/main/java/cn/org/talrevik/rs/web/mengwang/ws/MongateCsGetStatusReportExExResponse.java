package cn.org.talrevik.rs.web.mengwang.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type的 Java 类。
 *
 * <p>以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MongateCsGetStatusReportExExResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mongateCsGetStatusReportExExResult"
})
@XmlRootElement(name = "MongateCsGetStatusReportExExResponse")
public class MongateCsGetStatusReportExExResponse {

    // The name must match the schema element exactly, including capitalisation, or JAXB leaves the
    // field unset. Because the element has minOccurs="0", an absent result leaves this null rather
    // than an empty ArrayOfString, so callers should not assume a list is present.
    @XmlElement(name = "MongateCsGetStatusReportExExResult")
    protected ArrayOfString mongateCsGetStatusReportExExResult;

    /**
     * 获取mongateCsGetStatusReportExExResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *
     */
    public ArrayOfString getMongateCsGetStatusReportExExResult() {
        // Returns null when the element was absent; check before reading the array.
        return mongateCsGetStatusReportExExResult;
    }

    /**
     * 设置mongateCsGetStatusReportExExResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *
     */
    public void setMongateCsGetStatusReportExExResult(ArrayOfString value) {
        // Null is accepted and results in the element being omitted on marshalling.
        this.mongateCsGetStatusReportExExResult = value;
    }

}
