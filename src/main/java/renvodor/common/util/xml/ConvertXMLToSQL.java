/*
 * Turns an XML query description into the text of a SQL condition. getSQL parses the text and
 * joins the root's condifields children with " and ". getStrByElement dispatches an element by
 * name to getCondiFields, getCondiField or getFieldsStr, which recurse through the nesting, and
 * switchCondition renders a single field element as one comparison. Each level reads its own
 * relation attribute ("and" or "or", default and) and its logic attribute ("not" negates), skips
 * parts that yield no text, and wraps its result in parentheses when it joined more than one part.
 * The static XmlToSqlFields and XmlToSqlFieldsFlag choose which field names are emitted and are
 * shared by every call.
 */
package renvodor.common.util.xml;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Title: 可以解析成SQL语句的XMLdemo <br>
 * Description: <br>
 * <xmp>
 *  
 * { XML格式约束： 
 * 根节点title
 *     |-condifields节点  //多个节点
 * 			|-condifield节点 //多个节点
 * 				|-fields节点 //多个节点
 * 					|--字段节点->子 //多个节点 
 * </xmp>
 */
abstract class ConvertXMLToSQL {
	/*
	 * XmlToSqlFields: 字符数组类型，用来存储指定的字段名称数组;
	 * XmlToSqlFieldsFlag: 字符串类型，默认为空；
	 * 为"1"时排除指定的字段，否则只取指定的字段。
	 * 
	 * XmlToSqlFields， XmlToSqlFieldsFlag 是设置要输出的字段的参数；
	 */
	public static String[] XmlToSqlFields = null;

	/**
	 * Only the exact value "1" switches to exclusion; any other value, the default included, keeps
	 * only the listed fields. Both are ignored while XmlToSqlFields is null or empty.
	 */
	public static String XmlToSqlFieldsFlag = "";

	/**
	 * RUNXML 生成SQL语句
	 * 
	 * @param qryXML
	 *            xml条件
	 * @return SQL生成SQL语句
	 */
	public static final String getSQL(String qryXML) throws Exception {
		// Null or empty text is rejected before parsing; malformed XML fails inside
		// DocumentHelper.parseText with its own exception.
		if (qryXML == null || qryXML.equals("")) {
			throw new IllegalArgumentException("查询条件XML为空");
		}
		// 获取XML 文档实例
		Document doc = DocumentHelper.parseText(qryXML);

		// 获取根节点
		List list = doc.getRootElement().elements("condifields");

		// A root with no condifields children yields an empty condition rather than an error.
		if (list == null || list.isEmpty()) {
			return "";
		}

		String sql = "";
		// 遍历 子节点 condifields 节点
		Iterator iter = list.iterator();
		// Groups are always joined with and here, and no relation attribute on the root is read;
		// e.g. parts a = '1' and (b > 2 or c is null) give a = '1' and (b > 2 or c is null).
		while (iter.hasNext()) {
			Element ee = (Element) iter.next();
			// 将子节点转换成相应的SQL语句
			String temp = ConvertXMLToSQL.getStrByElement(ee);
			// An empty group is skipped, like the empty parts in getCondiFields.
			if (temp == null || temp.trim().equals(""))
				continue;
			// 如果SQL为空，则不加上"AND"
			sql = (sql.trim().equals("")) ? temp : (sql + " and " + temp);
		}
		return sql;
	}
	
	/**
	 * 将输入的 参数 转换成相应的SQL语句
	 * 
	 * @param logic
	 *            逻辑关系，有效值为 not
	 * @param fieldname
	 *            字段名称
	 * @param type
	 *            比较符 有效值为： = > < <> >= <= llike rlike
	 * @param fieldvalue
	 *            字段值
	 * @param fieldtype
	 *            字段类型
	 * @return //sql 相应的SQL语句
	 */
	public static final String switchCondition(String logic, String fieldname,
			String type, String fieldvalue, String fieldtype) {
		String result = "";
		// A missing comparison defaults to "=", a missing value to an empty string, and a missing
		// or empty fieldtype to "C"; the type is upper-cased, so "n" counts as numeric.
		type = type == null ? "=" : type;
		fieldvalue = fieldvalue == null ? "" : fieldvalue;
		fieldtype = (fieldtype == null || "".equals(fieldtype)) ? "C"
				: fieldtype.toUpperCase();
		// After the defaults above, only a null fieldname can reach this early return of an empty
		// string.
		if ( fieldname == null || type == null || fieldvalue == null) {
			return result;
		}
		if (type.equalsIgnoreCase("=")) {
			// Numeric fields go in unquoted after a BigDecimal check; all others are quoted with
			// their quotes doubled, e.g. name with value it's gives name = 'it''s'.
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " = " + numeric(fieldvalue)
					: fieldname + " = '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase("<>")) {
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " <> " + numeric(fieldvalue)
					: fieldname + " <> '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase(">")) {
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " > " + numeric(fieldvalue)
					: fieldname + " > '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase("<")) {
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " < " + numeric(fieldvalue)
					: fieldname + " < '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase("<=")) {
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " <= " + numeric(fieldvalue)
					: fieldname + " <= '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase(">=")) {
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " >= " + numeric(fieldvalue)
					: fieldname + " >= '" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase("Llike")) {
			// The like forms ignore fieldtype and always quote the value: with value ab, Llike
			// gives name like 'ab%', Rlike gives '%ab' and Alike gives '%ab%'.
			result = fieldname + " like '" + literal(fieldvalue) + "%'";
		} else if (type.equalsIgnoreCase("Rlike")) {
			result = fieldname + " like '%" + literal(fieldvalue) + "'";
		} else if (type.equalsIgnoreCase("Alike")) {
			result = fieldname + " like '%" + literal(fieldvalue) + "%'";
		} else if (type.equalsIgnoreCase("RLlike")) {
			// The R-prefixed forms put the pattern on the left, so the column is the string being
			// matched; RLlike with ab gives 'ab%' like name.
			result = "'" + literal(fieldvalue) + "%' like " + fieldname;
		} else if (type.equalsIgnoreCase("RRlike")) {
			result = "'%" + literal(fieldvalue) + "' like " + fieldname;
		} else if (type.equalsIgnoreCase("RAlike")) {
			result = "'%" + literal(fieldvalue) + "%' like " + fieldname;
		} else if (type.equalsIgnoreCase("ISNull")) {
			// The null tests ignore the value entirely.
			result = fieldname + " is null";
		} else if (type.equalsIgnoreCase("NOTNull")) {
			result = fieldname + " is not null";
		} else {
			// Any comparison not recognised above falls back to equality.
			result = fieldtype.equalsIgnoreCase("N") ? fieldname + " = " + numeric(fieldvalue)
					: fieldname + " = '" + literal(fieldvalue) + "'";
		}
		// Worked case: logic not, field age, type >, value 18, fieldtype n gives not age > 18.
		result = (logic != null && logic.equalsIgnoreCase("not")) ? "not "
				+ result : result;
		return result;
	}

	// 字符串常量中的单引号需要成对出现
	private static String literal(String value) {
		// Doubling each single quote keeps the value inside one SQL string literal.
		return value.replaceAll("'", "''");
	}

	// 数值类型的字段值必须是合法的数字
	private static String numeric(String value) {
		// The BigDecimal constructor throws NumberFormatException for a non-number such as 12a,
		// which ends the whole conversion; a valid value is returned unchanged.
		new java.math.BigDecimal(value);
		return value;
	}

	/**
	 * 将输入的fields 转换成SQL语句
	 * 
	 * @param fields
	 *            Element
	 * @return String 转换好以后的SQL语句
	 * @throws Exception
	 */
	public static final String getFieldsStr(Element fields) throws Exception {
		if (fields == null) {
			throw new IllegalArgumentException("参数为空");
		}

		String relation = fields.attributeValue("relation");
		// The attribute is lower-cased and padded, so OR becomes " or "; any value other than and
		// or or throws.
		relation = relation == null ? " and " : (" " + relation.toLowerCase() + " ");
		if (!relation.equalsIgnoreCase(" or ") && !relation.equalsIgnoreCase(" and "))  {
				throw new Exception("参数relation 的值 '" + relation + "' 为空或者无效");
		}
	
		// Passed as-is to switchCondition for each field, which adds "not " only when the value
		// equals not, ignoring case.
		String logic = fields.attributeValue("logic");
		List field_list = fields.elements();

		if (field_list == null || field_list.isEmpty()) {
			return "";
		}
		String type = null, fieldType = null, fieldname = null, fieldvalue = null, sql = null;

		Iterator iter = field_list.iterator();
		while (iter.hasNext()) {
			Element ee = (Element) iter.next();
			type = ee.attributeValue("type");
			fieldType = ee.attributeValue("fieldtype");
			// Each child's element name is the column, its trimmed text is the value, and its type
			// and fieldtype attributes pick the comparison.
			fieldname = ee.getName();
			fieldvalue = ee.getTextTrim();
			
			// 设置要输出的字段
			boolean bGet=true;
			// The name must match exactly, case included; e.g. with XmlToSqlFields {"a"}, flag "1"
			// drops a and keeps b, while any other flag keeps only a.
			if(XmlToSqlFields!=null && XmlToSqlFields.length>0){
				boolean bExist=false;
				for(int i=0;i<XmlToSqlFields.length;i++){
					if(XmlToSqlFields[i].equals(fieldname)){
						bExist=true;
						break;
					}
				}
				// XmlToSqlFieldsFlag为"1"时不取XmlToSqlFields指定的字段，否则只取指定的字段；
				if((XmlToSqlFieldsFlag.equals("1") && bExist)||(!XmlToSqlFieldsFlag.equals("1") && !bExist))
					bGet=false;
			}
			if(bGet){
				String temp = ConvertXMLToSQL.switchCondition(logic, fieldname, type, fieldvalue,
						fieldType);

				if (temp == null || temp.equals(""))
					continue;
				// sql stays null until a field is kept, so a fields element whose fields are all
				// filtered out returns null; callers test for null as well as for "".
				sql = ((sql == null) ? temp : (sql + relation + temp));
			}
		}
		// Counts every child before filtering, so two children with one filtered out still give
		// parentheses, e.g. (a = '1'); two kept children under or give (a = '1' or b like 'x%').
		if(sql !=null && field_list.size() > 1){
			sql = "(" + sql +")";
		}
		return sql;
	}

	/**
	 * 将输入的condifield 转换成SQL语句
	 * 
	 * @param condiField
	 *            Element
	 * @return String 转换好以后的SQL语句
	 * @throws Exception
	 */
	public static final String getCondiField(Element condiField) throws Exception {
		if (condiField == null) {
			throw new IllegalArgumentException("参数为空");
		}

		// 获取 condifield 子节点 的 relation 属性值
		String relation = condiField.attributeValue("relation");
		relation = relation == null ? " and " : (" " + relation.toLowerCase() + " ");
		if (!relation.equalsIgnoreCase(" or ") && !relation.equalsIgnoreCase(" and "))  {
				throw new Exception("参数relation 的值 '" + relation + "' 无效");
		}	
		
		// 获取 condifield 子节点 的 logic 属性值
		String logic = condiField.attributeValue("logic");
		// Here logic becomes " not " and is put before each joined part rather than the whole; two
		// parts under or give " not p1 or  not p2".
		logic = (logic != null && logic.equalsIgnoreCase("not")) ? " not " : "";

		String sql = "";

		// 获取 condifield 子节点 的 condifields 节点 ，用于嵌套
		List condiFields_list = condiField.elements("condifields");

		// A condifield either nests condifields, with optional fields beside them, or holds field
		// elements directly.
		if (!condiFields_list.isEmpty()) {
			int index_1 = 0;
			//condiFields 节点存在，该节点下可能存在 fields 节点
			{
				// 获取 condiFields 子节点 下的所有 的 fields节点 
				List condiField_list = condiField.elements("fields");
				// Sibling fields are rendered first, so their text comes before the nested groups
				// in the result.
				if(!condiField_list.isEmpty()){
					String sql_1 = "";
					Iterator iter = condiField_list.iterator();
					while (iter.hasNext()) {
						Element ee = (Element) iter.next();
						String temp = ConvertXMLToSQL.getFieldsStr(ee);
						// 如果SQL为空，则不加上 “and”
						if (temp != null && !temp.equals("")) {
							index_1++;
							temp = logic + temp;
							sql_1 = (sql_1.equals("")) ? temp : (sql_1 + relation + temp);
						}
						
					}
					sql = sql_1;
				}	
			}	
			
			// condiFields 存在，所以要遍历 子节点 condiField节点 
			String sql_2 = "";
			int index_2 = 0;
			Iterator iter = condiFields_list.iterator();
			while (iter.hasNext()) {
				Element ee = (Element) iter.next();

				 // 如果 遇到 condiFields节点，则递归回调
				String temp = ConvertXMLToSQL.getStrByElement(ee);

				// 如果SQL为空，则不加上"AND"
				if (temp != null && !temp.equals("")) {
					index_2++;
					temp = logic + temp;
					sql_2 = (sql_2.equals("")) ? temp : (sql_2 + relation + temp);
				}
				
			}
			if(sql.equals("")) 
				sql= (sql_2.equals("")) ? "" :  sql_2;
			else
				sql = (sql_2.equals("")) ? sql : (sql + relation + sql_2);
			// index_1 plus index_2 counts the non-empty parts; e.g. one fields part and one nested
			// group give (f and g) under the default relation, while a single part is left bare.
			sql = (index_1+index_2)>1 ? "(" + sql +")" : sql;
		} else {  // condifields 节点 不存在，直接转换当前节点下的字段节点
			// 此时不允许存在 fields 子节点
			if(!condiField.elements("fields").isEmpty())
				throw new Exception("XML指定格式有误,<fields></fields>应该与<condiField></condiField>现时存在");
			sql = getFieldsStr(condiField);
		}
		return sql;
	}

	/**
	 * 将输入的condifields 转换成SQL语句
	 * 
	 * @param condiFields
	 *            Element
	 * @return String 转换好以后的SQL语句
	 * @throws Exception
	 */
	public static final String getCondiFields(Element condiFields) throws Exception {
		if (condiFields == null) {
			throw new IllegalArgumentException("参数为空");
		}
		// 获取 condifields 子节点 的属性值
		String relation = condiFields.attributeValue("relation");
		relation = relation == null ? " and " : (" " + relation.toLowerCase() + " ");
		if (!relation.equalsIgnoreCase(" or ") && !relation.equalsIgnoreCase(" and "))  {
				throw new Exception("参数relation 的值 '" + relation + "' 无效");
		}
		String logic = condiFields.attributeValue("logic");
		logic = (logic != null && logic.equalsIgnoreCase("not")) ? " not " : "";
		String sql = "";

		// 查找 子节点 condifield 节点 
		List condiField_list = condiFields.elements("condifield");

		// 如果condifield 节点存在，则遍历
		if (condiField_list != null && !condiField_list.isEmpty()) {
			// Only condifield children are read; other children of a condifields element are
			// ignored.
			int index = 0;
			Iterator iter = condiField_list.iterator();
			while (iter.hasNext()) {
			
				Element ee = (Element) iter.next();
				
				String temp = ConvertXMLToSQL.getCondiField(ee);
				if (temp == null || temp.trim().equals(""))
					continue;
				index++;
				temp = logic + temp;
				// 如果SQL为空，则不加上 “and”
				sql = (sql.trim().equals("")) ? temp : (sql + relation + temp);
			
			}
			// Parentheses only when two or more condifield parts produced text.
			sql = index > 1 ? "(" + sql +")" : sql;
		} else { // 如果节点 condifield 不存在，则返回“”
			return "";
		}

		return sql;
	}

	/**
	 * 将输入的Condition节点转换成 SQL
	 * 
	 * @param ee
	 *            Element
	 * @return String 转换好以后的SQL语句
	 */
	public static final String getStrByElement(Element ee) throws Exception {
		if (ee == null) {
			throw new IllegalArgumentException("参数为空");
		}
		String nodename = ee.getName();
		// Names match ignoring case; any other name returns null, which the callers skip like an
		// empty part.
		if (nodename.equalsIgnoreCase("fields")) {
			return ConvertXMLToSQL.getFieldsStr(ee);
		}
		if (nodename.equalsIgnoreCase("condifield")) {
			return ConvertXMLToSQL.getCondiField(ee);
		}
		if (nodename.equalsIgnoreCase("condifields")) {
			return ConvertXMLToSQL.getCondiFields(ee);
		}
		return null;
	}

}
