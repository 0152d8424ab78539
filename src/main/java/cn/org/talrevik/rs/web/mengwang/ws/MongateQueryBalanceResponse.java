/*
 * Holds the single integer carried by a MongateQueryBalanceResponse element, which JAXB fills
 * through the field when the SOAP reply is unmarshalled.
 */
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
 *         &lt;element name="MongateQueryBalanceResult" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "mongateQueryBalanceResult"
})
@XmlRootElement(name = "MongateQueryBalanceResponse")
public class MongateQueryBalanceResponse {

    // Unlike the string results, this element is required by the schema and mapped to a primitive
    // int, so an absent element leaves 0 rather than null.
    @XmlElement(name = "MongateQueryBalanceResult")
    protected int mongateQueryBalanceResult;

    /**
     * 获取mongateQueryBalanceResult属性的值。
     *
     */
    public int getMongateQueryBalanceResult() {
        // Returns 0 until a value is set or unmarshalled.
        return mongateQueryBalanceResult;
    }

    /**
     * 设置mongateQueryBalanceResult属性的值。
     *
     */
    public void setMongateQueryBalanceResult(int value) {
        this.mongateQueryBalanceResult = value;
    }

}
