/*
 * Pins the SQL text that ConvertXMLToSQL builds from a title element of nested condifields groups.
 * It covers getSQL on whole documents, switchCondition on single conditions, the static field
 * filter XmlToSqlFields with XmlToSqlFieldsFlag, and inputs that must throw. fieldSelection
 * changes that shared static state and resets it in finally, so the other tests still see the
 * defaults.
 */
package renvodor.common.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConvertXMLToSQLTest {
	private static final String OR_GROUP = "<condifields><condifield relation=\"or\"><name>O'Neil</name>"
			+ "<age type=\"&gt;=\" fieldtype=\"N\">18</age></condifield></condifields>";

	@Test
	public void queryToSql() throws Exception {
		// The relation attribute joins a group's children. Text values are quoted with inner
		// quotes doubled, so O'Neil becomes 'O''Neil'. A fieldtype of N leaves the value unquoted,
		// and the unescaped type attribute gives the operator, here >=.
		assertEquals("(name = 'O''Neil' or age >= 18)", ConvertXMLToSQL.getSQL("<title>" + OR_GROUP + "</title>"));
		String nested = "<title><condifields logic=\"not\"><condifield relation=\"or\">"
				+ "<fields><a type=\"Llike\">x</a><b type=\"ISNull\"/></fields>"
				+ "<condifields><condifield><c type=\"&lt;&gt;\" fieldtype=\"n\">2</c></condifield></condifields>"
				+ "</condifield></condifields>"
				+ "<condifields><condifield><d type=\"RAlike\">y</d></condifield></condifields></title>";
		// logic="not" puts not before the group, and a fields element becomes an and-joined group
		// in parentheses. fieldtype n counts like N, Llike appends %, and RAlike turns the
		// comparison round into '%y%' like d. Separate top-level groups are joined with and.
		assertEquals(" not ((a like 'x%' and b is null) or c <> 2) and '%y%' like d", ConvertXMLToSQL.getSQL(nested));
		assertEquals("", ConvertXMLToSQL.getSQL("<title/>"));
	}

	@Test
	public void emptyTopLevelGroupIsSkipped() throws Exception {
		assertEquals("(name = 'O''Neil' or age >= 18)", ConvertXMLToSQL.getSQL("<title>" + OR_GROUP + "<condifields/></title>"));
		assertEquals("(name = 'O''Neil' or age >= 18)", ConvertXMLToSQL.getSQL("<title><condifields/>" + OR_GROUP + "</title>"));
	}

	@Test
	public void conditions() {
		assertEquals("not f > 'v'", ConvertXMLToSQL.switchCondition("NOT", "f", ">", "v", null));
		// An unknown type falls back to =.
		assertEquals("f = 'v'", ConvertXMLToSQL.switchCondition(null, "f", "unknown", "v", ""));
		assertEquals("'ab%' like f", ConvertXMLToSQL.switchCondition(null, "f", "RLlike", "ab", null));
		assertEquals("f like '%a''b'", ConvertXMLToSQL.switchCondition(null, "f", "Rlike", "a'b", null));
		assertEquals("f is not null", ConvertXMLToSQL.switchCondition(null, "f", "NOTNull", null, null));
		// A null field name gives an empty string instead of a condition.
		assertEquals("", ConvertXMLToSQL.switchCondition(null, null, "=", "v", null));
	}

	@Test
	public void fieldSelection() throws Exception {
		String xml = "<title><condifields><condifield><a>1</a><b>2</b></condifield></condifields></title>";
		try {
			ConvertXMLToSQL.XmlToSqlFields = new String[] { "a" };
			assertEquals("(a = '1')", ConvertXMLToSQL.getSQL(xml));
			// With the flag set to 1, the listed fields are left out instead of kept, so only b
			// remains.
			ConvertXMLToSQL.XmlToSqlFieldsFlag = "1";
			assertEquals("(b = '2')", ConvertXMLToSQL.getSQL(xml));
		} finally {
			ConvertXMLToSQL.XmlToSqlFields = null;
			ConvertXMLToSQL.XmlToSqlFieldsFlag = "";
		}
	}

	@Test
	public void badInput() throws Exception {
		// Each of these must make getSQL throw: empty text, an unknown relation, a non-numeric
		// value under fieldtype N, a condifield holding only a fields group, and an unclosed
		// title.
		String[] bad = { "", "<title><condifields><condifield relation=\"xor\"><a>1</a></condifield></condifields></title>",
				"<title><condifields><condifield><a fieldtype=\"N\">1; drop table t</a></condifield></condifields></title>",
				"<title><condifields><condifield><fields><a>1</a></fields></condifield></condifields></title>", "<title>" };
		for (int i = 0; i < bad.length; i++) {
			try {
				ConvertXMLToSQL.getSQL(bad[i]);
				fail(bad[i]);
			} catch (Exception e) {
			}
		}
	}
}
