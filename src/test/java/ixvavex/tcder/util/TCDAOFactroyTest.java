/*
 * Checks the read methods of TCDAOFactroy, mostly through ComponentDaoImpl and RequirementDaoImpl,
 * against rows loaded from SQL resources, and its id reservations on the tables named by ALLCASE,
 * SET_ALLCASE and TC_REQ_SCENE. Before each test the clean script runs and then the rows script,
 * so every test starts from the same rows; after each test the clean script runs again. execute
 * and count open a Hibernate session only for its connection and switch it to the schema
 * setDatabase(1) names.
 */
package ixvavex.tcder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ixvavex.manualtest.dao.module.DataPortColumn;
import com.ixvavex.manualtest.dao.module.Requirement;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDDataDict;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;
import ixvavex.tcder.bean.vo.DataPoolBeanVo;
import ixvavex.tcder.dao.impl.ComponentDaoImpl;
import ixvavex.tcder.dao.impl.RequirementDaoImpl;

/**
 * Reads of TCDAOFactroy, through the DAOs that call it, from the rows of tcdaofactroy-rows.sql
 * (ids 990000-990999 of project 1), and its id reservations. Needs MariaDB (bash .ci/db).
 */
public class TCDAOFactroyTest {

	/**
	 * Project 1, the schema that all rows and reservations here use.
	 */
	private static final int PID = 1;

	private final TCDAOFactroy factroy = new TCDAOFactroy();

	private final ComponentDaoImpl componentDao = new ComponentDaoImpl();

	private String read(String resource) {
		// "\A" matches only at input start, so next() returns the whole resource as one token; an
		// empty resource makes next() throw NoSuchElementException, and a missing one makes the
		// Scanner constructor throw NullPointerException.
		try (Scanner s = new Scanner(getClass().getResourceAsStream(resource), "UTF-8").useDelimiter("\\A")) {
			return s.next();
		}
	}

	/** Runs the given statements (separated by ";" at line ends) on the schema of project 1. */
	private void execute(String sql) throws Exception {
		Session session = factroy.openSession();
		try (Connection conn = session.connection(); Statement st = conn.createStatement()) {
			conn.setCatalog(factroy.setDatabase(PID));
			// Splits at a ";" followed by whitespace up to a line end, so a ";" inside a line does
			// not split; the blank piece after the final ";" is skipped.
			for (String one : sql.split(";\\s*\n")) {
				if (!one.trim().isEmpty()) {
					st.execute(one);
				}
			}
		} finally {
			session.close();
		}
	}

	private int count(String sql) throws Exception {
		Session session = factroy.openSession();
		try (Connection conn = session.connection(); Statement st = conn.createStatement()) {
			conn.setCatalog(factroy.setDatabase(PID));
			ResultSet rs = st.executeQuery(sql);
			// Assumes a row exists; for max() over no matching rows the value is SQL NULL, which
			// getInt returns as 0.
			rs.next();
			return rs.getInt(1);
		} finally {
			session.close();
		}
	}

	@Before
	public void insertRows() throws Exception {
		// Cleaning first removes rows from a run that died before its @After.
		execute(read("tcdaofactroy-clean.sql"));
		execute(read("tcdaofactroy-rows.sql"));
	}

	@After
	public void deleteRows() throws Exception {
		execute(read("tcdaofactroy-clean.sql"));
	}

	@Test
	public void requirementTree() {
		RequirementDaoImpl dao = new RequirementDaoImpl();
		List<Requirement> children = dao.getTCDRequirementByParentId(PID, 990001);
		assertEquals(2, children.size());
		assertEquals(Integer.valueOf(990002), children.get(0).getPkId());
		assertEquals("h5 a", children.get(0).getName());
		assertEquals("h5 b", children.get(1).getName());
		// Parent 0 lists the top-level requirements, among them 990001.
		assertTrue(dao.getTCDRequirementByParentId(PID, 0).stream().anyMatch(r -> r.getPkId() == 990001));
		assertEquals("h5 top", dao.getRequirementById(PID, 990001).getName());
		// An id with no row gives null rather than an exception.
		assertNull(dao.getRequirementById(PID, 990999));
	}

	@Test
	public void componentLibrary() throws Exception {
		List<ComponentBeanVo> children = componentDao.getChildrenByParentId(PID, 990010);
		assertEquals(1, children.size());
		ComponentBeanVo login = children.get(0);
		assertEquals(Integer.valueOf(990011), login.getPkId());
		assertEquals(Integer.valueOf(990010), login.getParentId());
		assertEquals(Integer.valueOf(PID), login.getProjectId());
		assertEquals("001001", login.getTier());
		assertEquals("tester", login.getCreateUser());
		assertEquals(java.sql.Timestamp.valueOf("2015-03-01 09:30:00"), login.getCreateDate());

		// Two CSV rows of component 990011; a missing description reads as null.
		List<TCDCsvBeanVo> rows = componentDao.loadTCDCsvBeanListByTCComponentBeanId(PID, 990011);
		assertEquals(2, rows.size());
		assertEquals("user", rows.get(0).getLabelName());
		assertEquals("admin", rows.get(0).getLabelValue());
		assertNull(rows.get(0).getDescription());
		assertEquals("the password", rows.get(1).getDescription());

		TCDScriptInfo script = componentDao.getTCDScriptInfoByTcComponentBeanId(PID, 990011);
		assertEquals("Login", script.getComponentName());
		assertEquals("1.2", script.getComponentVersion());
		assertEquals("log in", script.getComponentDescript());
		assertEquals("3", script.getScriptType());
		List<TCDCsvBean> csv = script.getAllTCDCsvBeanListBySequence();
		assertEquals("user", csv.get(0).getLabelName());
		assertEquals("secret", csv.get(1).getLabelValue());
	}

	@Test
	public void restrictionsNameTheRowsOfTheBoundScript() throws Exception {
		// Rules of component 990011 are fetched for the labels u1 and p1; the first returned is
		// plain, the second has a condition on u1.
		List<TCDRestrictionBean> rules = componentDao.getRestrictionInfoByScript(PID, "990011", Arrays.asList("u1", "p1"));
		// The rule on the label "gone", which the component's script does not have, is left out.
		assertEquals(2, rules.size());
		TCDRestrictionBean plain = rules.get(0);
		assertEquals("TC", plain.getFrom());
		assertFalse(plain.isHasCondition());
		assertEquals("u1", plain.getRes_name_timeId());
		assertEquals(Integer.valueOf(1), plain.getRes_command());
		assertEquals("root", plain.getRes_value());
		assertNull(plain.getRes_value_timeId());
		TCDRestrictionBean conditional = rules.get(1);
		assertTrue(conditional.isHasCondition());
		assertEquals("u1", conditional.getCon_name_timeId());
		assertEquals("admin", conditional.getCon_value());
		assertEquals("p1", conditional.getRes_name_timeId());
		assertEquals(Integer.valueOf(6), conditional.getRes_command());
		// Loading twice gives equal beans, so the scene does not add them twice.
		assertEquals(rules, componentDao.getRestrictionInfoByScript(PID, "990011", Arrays.asList("u1", "p1")));
		// A script bound from a hand-made CSV has the component id "".
		assertTrue(factroy.getRestrictionInfoByScript(PID, "", Arrays.asList("u1"), "zn").isEmpty());
	}

	@Test
	public void dataDictionary() throws Exception {
		// The full dictionary list nests children in getDictList; get() throws if 990020 is not
		// among the top entries.
		TCDDataDict top = componentDao.getDataDictionary(PID).stream().filter(d -> d.getId() == 990020).findFirst().get();
		assertEquals("h5 dict", top.getDataDictName());
		assertEquals("h5 sub", top.getDictList().get(0).getDataDictName());
		assertEquals(990022, top.getDictList().get(0).getDictList().get(0).getId());

		// Fetching one dictionary by id returns it with its own single child.
		TCDDataDict sub = factroy.getDataDictionary(PID, 990021);
		assertEquals("h5 sub", sub.getDataDictName());
		assertEquals(1, sub.getDictList().size());

		// Unlike most calls here, getDataItems and getDataBeans take the id first and the project
		// second.
		assertEquals("h5 item", componentDao.getDataItems(990020, PID).get(0).getDataItemName());
		List<DataBean> values = componentDao.getDataBeans(990030, PID);
		assertEquals(2, values.size());
		// Value ids come back as text.
		assertEquals("990040", values.get(0).getTimeId());
		assertEquals("v1", values.get(0).getDataValue());
		assertEquals(1, values.get(1).getDataValueType());
	}

	@Test
	public void dataPools() throws Exception {
		// Pools are looked up by the text "h5 pool al"; the one match comes back with its id as
		// text.
		List<DataPoolBeanVo> pools = factroy.loadDataPortTree("h5 pool al", PID);
		assertEquals(1, pools.size());
		assertEquals("990050", pools.get(0).getId());
		List<DataPortColumn> columns = factroy.getDataPortColumn(990050, PID);
		// Columns come back in sequence order, starting at 1.
		assertEquals(Integer.valueOf(1), columns.get(0).getColumnSeq());
		assertEquals("a", columns.get(0).getColumnName());
		assertEquals("b", columns.get(1).getColumnName());
	}

	@Test
	public void reservedBlocksDoNotOverlap() throws Exception {
		// Reserves a block of 3 ids and then one of 2; e.g. if first is 100, the second block
		// starts at 103 or later.
		int first = factroy.increaseTranLenIndex(factroy.ALLCASE(), 3, PID);
		int next = factroy.increaseTranLenIndex(factroy.ALLCASE(), 2, PID);
		assertTrue(next >= first + 3);
		// The range first to next+1 covers both blocks and must hold no rows.
		assertEquals(0, count("select count(*) from allcase where pk_id between " + first + " and " + (next + 1)));
		// A case group, numbered by the table itself, lands after the reserved blocks.
		execute("insert into allcase (name) values ('h5 group')");
		try {
			assertTrue(count("select max(pk_id) from allcase where name = 'h5 group'") > next + 1);
		} finally {
			execute("delete from allcase where name = 'h5 group'");
		}
		// A single reservation after a block of 2 starting at set must start at set+2 or later.
		int set = factroy.increaseTranLenIndex(factroy.SET_ALLCASE(), 2, PID);
		assertTrue(factroy.increaseTranIndex(factroy.SET_ALLCASE(), PID) >= set + 2);
	}

	@Test
	public void reservationOutlivesTheCallersRollback() throws Exception {
		Session session = factroy.openSession();
		int reserved;
		try (Connection conn = session.connection(); Statement st = conn.createStatement()) {
			// Auto-commit off starts a transaction on the caller's connection; the insert names
			// the schema because this connection's catalog is not switched.
			conn.setAutoCommit(false);
			st.execute("insert into " + factroy.setDatabase(PID) + ".requirement (pk_id, name) values (990090, 'h5 tx')");
			// Reserved while the caller's transaction is still open, then the rollback undoes the
			// insert.
			reserved = factroy.increaseTranIndex(factroy.TC_REQ_SCENE(), PID);
			conn.rollback();
			// Auto-commit is restored before the session is closed.
			conn.setAutoCommit(true);
		} finally {
			session.close();
		}
		// The inserted row is gone, yet the next reservation is still higher, so the reservation
		// was not part of the rolled-back transaction.
		assertEquals(0, count("select count(*) from requirement where pk_id = 990090"));
		assertTrue(factroy.increaseTranIndex(factroy.TC_REQ_SCENE(), PID) > reserved);
	}
}
