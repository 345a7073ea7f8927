/*
 * Calls createScene with a new scene of two cases and reads the written rows back over plain JDBC
 * in the schema of project 1. createScene fills baseInfo with the new sceneId and caseGroupId, and
 * each CaseBean with its pkId and tableName. The assertions and deleteRows both rely on those, so
 * the fields are shared between the test and the @After clean-up. deleteRows removes rows by scene
 * id, author, requirement id 990001, the two names and each case's table name.
 */
package ixvavex.tcder.dao.impl;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import ixvavex.tcder.bean.TCParameterRelation;
import ixvavex.tcder.dao.bean.CaseBean;
import ixvavex.tcder.dao.bean.CaseIoBean;
import ixvavex.tcder.dao.bean.ComBean;
import ixvavex.tcder.dao.bean.DataPoolRelationBean;

/**
 * Import of a new automatic scene with two cases into the schema of project 1 (requirement id
 * 990001, names starting with "h5 "). Needs MariaDB (bash .ci/db).
 */
public class TcdOperateTCDaoImplTest {

	private final TcdOperateTCDaoImpl dao = new TcdOperateTCDaoImpl();

	private final Map<String, String> baseInfo = new HashMap<String, String>();

	/**
	 * Case beans handed to createScene, which sets their ids and table names; deleteRows clears
	 * each case's tables by table name.
	 */
	private final List<CaseBean> cases = new ArrayList<CaseBean>();

	/** The first column of the first row of a query on the schema of project 1, or null. */
	private String value(String sql, Object... params) throws Exception {
		// The Hibernate session only lends its JDBC connection; the finally closes it after the
		// connection and statement are closed.
		Session session = dao.openSession();
		try (Connection conn = session.connection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			// Points the connection at the schema name setDatabase(1) gives for project 1.
			conn.setCatalog(dao.setDatabase(1));
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			// Reads column 1 of the first row as text, so numeric ids compare as strings with the
			// ids kept in baseInfo.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			session.close();
		}
	}

	@After
	public void deleteRows() throws Exception {
		// If createScene never ran, this is the text "null", and "pk_id = null" matches no row in
		// SQL, though the name conditions still delete.
		String scene = baseInfo.get("sceneId");
		List<String> sql = new ArrayList<String>(Arrays.asList("delete from tc_req_scene where pk_id = " + scene,
				"delete from manualscene where scene_id = " + scene, "delete from tc_scene_set where fk_scene_id = " + scene,
				"delete from tc_scene_set_io where fk_scene_id = " + scene, "delete from tc_dp_req_relation where user_name = 'h5 author'",
				"delete from allcase where scene_id = " + scene + " or name in ('h5 req', 'h5 scene')",
				"delete from requirement_testpoint where rqid = 990001", "delete from requirement_testpoint_scene where rqid = 990001"));
		// A case whose table name was never set adds deletes for the literal 'null'.
		for (CaseBean c : cases) {
			for (String table : new String[] { "allcase_set", "allcase_set_io", "manualcase" }) {
				sql.add("delete from " + table + " where table_name = '" + c.getTableName() + "'");
			}
		}
		Session session = dao.openSession();
		try (Connection conn = session.connection(); Statement st = conn.createStatement()) {
			conn.setCatalog(dao.setDatabase(1));
			// Statements run in list order; if one throws, the rest are skipped and the session
			// still closes.
			for (String one : sql) {
				st.execute(one);
			}
		} finally {
			session.close();
		}
	}

	@Test
	public void createSceneWritesTheSceneAndItsCasesUnderTheAuthorsGroup() throws Exception {
		// Every base value is text; sceneId starts as "null" and createScene replaces it with the
		// new scene's id, read back below.
		String[][] info = { { "projectId", "1" }, { "reqId", "990001" }, { "sceneName", "h5 scene" }, { "sceneRBT", "3" },
				{ "sceneComplexity", "1" }, { "userName", "h5 author" }, { "sceneId", "null" }, { "lastReqName", "h5 req" },
				{ "sceneFullPath", "h5 req/h5 scene" }, { "isNew", "true" }, { "isAuto", "true" } };
		for (String[] kv : info) {
			baseInfo.put(kv[0], kv[1]);
		}
		List<List<CaseIoBean>> ioDatas = new ArrayList<List<CaseIoBean>>();
		List<List<String[]>> caseSteps = new ArrayList<List<String[]>>();
		// Two cases, each with one IO value (admin1, admin2) and one step pair "log in"/"logged
		// in".
		for (int i = 1; i <= 2; i++) {
			CaseBean c = new CaseBean();
			c.setName("h5 case " + i);
			c.setRbt("1.5");
			cases.add(c);
			CaseIoBean io = new CaseIoBean();
			io.setName("user");
			io.setHandName("item.user");
			io.setAssign("-1");
			io.setValue("admin" + i);
			ioDatas.add(Collections.singletonList(io));
			caseSteps.add(Collections.singletonList(new String[] { "log in", "logged in" }));
		}
		ComBean com = new ComBean();
		com.setPkId(990011);
		com.setName("Login");
		com.setCaseName("item");
		TCParameterRelation param = new TCParameterRelation();
		param.setName("user");
		param.setAssign("-1");
		param.setValue("admin");
		param.setType(4);
		param.setDesc("");
		DataPoolRelationBean pool = new DataPoolRelationBean();
		pool.setDpId(990050);
		pool.setParamName("user");
		pool.setColsName("a");
		Map<String, Object[]> testItems = new HashMap<String, Object[]>();
		testItems.put("t1", new Object[] { "h5 point", "1,2", "remark" });

		// The scene-level step "open" and the per-case step "log in" go in separate lists; the
		// manualcase check below shows each case row gets its own step text.
		dao.createScene(baseInfo, Collections.singletonList(com), Collections.singletonList(param), ioDatas, cases,
				Collections.singletonList(new String[] { "open", "opened" }), caseSteps, Collections.singletonList(pool),
				Arrays.asList("h5 req", "h5 scene"), testItems);

		String scene = baseInfo.get("sceneId");
		String group = baseInfo.get("caseGroupId");
		assertEquals("h5 scene", value("select scene_name from tc_req_scene where pk_id = ?", scene));
		assertEquals("h5 author", value("select created_user from allcase where pk_id = ?", group));
		// Case ids are consecutive: if the first got 5000, the second got 5001.
		assertEquals(Integer.valueOf(cases.get(0).getPkId() + 1), cases.get(1).getPkId());
		for (CaseBean c : cases) {
			// Each case hangs under the group id createScene stored as caseGroupId and carries the
			// new scene id.
			assertEquals(group, value("select parent_id from allcase where pk_id = ? and scene_id = ?", c.getPkId(), scene));
			assertEquals("log in", value("select contant from manualcase where table_name = ?", c.getTableName()));
		}
		// The test point is found only through requirement_testpoint_scene joined on its test_id,
		// so both rows must exist.
		assertEquals("h5 point", value("select testname from requirement_testpoint t, requirement_testpoint_scene s"
				+ " where s.test_id = t.id and s.scene_id = ?", scene));
	}
}
