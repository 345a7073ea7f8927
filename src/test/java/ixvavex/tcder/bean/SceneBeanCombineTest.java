/*
 * Unit tests of SceneBean in memory: group builds GroupConfig entries whose data beans are also
 * registered in the scene's data bean map. One test sets merges in the combine map and checks
 * which groups deleteGroupByCombine leaves; the other wires a one-step scene by hand and checks
 * that business case generation leaves the parameter's value list as it was.
 */
package ixvavex.tcder.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ixvavex.tcder.bean.image.TCDImageItem;

/** The groups a saved merge drops (SceneBean.deleteGroupByCombine), and the scene model after a generation. */
public class SceneBeanCombineTest {

	/**
	 * A new scene per test, since JUnit makes a new instance for each test method.
	 */
	private final SceneBean scene = new SceneBean();

	/** A group of one data value of each of the given parameters. */
	private GroupConfig group(String... udbIds) {
		GroupConfig gc = new GroupConfig();
		for (String udbId : udbIds) {
			DataBean db = new DataBean();
			// Each value gets the id "d" plus the parameter id, e.g. parameter 3 gives d3, so a
			// later group with the same parameter replaces the map entry under that id.
			db.setTimeId("d" + udbId);
			db.setUserDataBeanTimeId(udbId);
			scene.getAllDataBeanMap().put(db.getTimeId(), db);
			gc.getDataBeanList().add(db.getTimeId());
			gc.getUserData_timeId().add(udbId);
		}
		scene.getGroupConfigList().add(gc);
		return gc;
	}

	@Test
	public void dropsEachGroupOfTwoMergesOnceAndKeepsOthers() {
		group("1", "3", "2", "4");
		group("2", "4");
		group("1", "3");
		GroupConfig other = group("5", "6");
		// The map pairs 3 with 1 and 4 with 2; the three groups holding 1 and 3 or 2 and 4 are
		// dropped, leaving only the 5 and 6 group, checked by identity.
		scene.getCombineConfigMap().put("3", "1");
		scene.getCombineConfigMap().put("4", "2");
		scene.deleteGroupByCombine();
		assertEquals(1, scene.getGroupConfigList().size());
		assertSame(other, scene.getGroupConfigList().get(0));
	}

	@Test
	public void businessGenerationLeavesTheParameterValues() {
		// one step with one parameter u of the values d1 (valid) and d2 (invalid)
		scene.getItemSequenceList().add("i");
		// Step i is bound through the band relation map to script s, whose single CSV row carries
		// the parameter's id u.
		scene.setAllTCDImageItemMap(Collections.singletonMap("i", new TCDImageItem()));
		scene.setBandRelationMap(Collections.singletonMap("i", "s"));
		TCDCsvBean csv = new TCDCsvBean();
		csv.setTimeId("u");
		csv.setLabelName("");
		TCDScriptInfo script = new TCDScriptInfo();
		script.setAllTCDCsvBeanMap(Arrays.asList(csv));
		scene.setAllTCDScriptInfoMap(Collections.singletonMap("s", script));
		UserDataBean u = new UserDataBean();
		u.setTimeId("u");
		u.setDataTimeIdList(new ArrayList<String>(Arrays.asList("d1", "d2")));
		scene.getAllUserDataBeanMap().put("u", u);
		for (String id : u.getDataTimeIdList()) {
			DataBean db = new DataBean();
			db.setTimeId(id);
			db.setUserDataBeanTimeId("u");
			// d2 gets value type 2, d1 type 0.
			db.setDataValueType(id.equals("d2") ? 2 : 0);
			scene.getAllDataBeanMap().put(id, db);
		}
		// Generation for parameter u yields two cases, one per value; the next assertion checks
		// both value ids are still listed in their order afterwards.
		assertEquals(2, scene.createAllTestCaseByBussiness(0, Arrays.asList("u")).size());
		assertEquals(Arrays.asList("d1", "d2"), u.getDataTimeIdList());
	}
}
