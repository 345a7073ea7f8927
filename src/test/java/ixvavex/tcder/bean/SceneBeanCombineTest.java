package ixvavex.tcder.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The groups a saved merge drops (SceneBean.deleteGroupByCombine). */
public class SceneBeanCombineTest {

	private final SceneBean scene = new SceneBean();

	/** A group of one data value of each of the given parameters. */
	private GroupConfig group(String... udbIds) {
		GroupConfig gc = new GroupConfig();
		for (String udbId : udbIds) {
			DataBean db = new DataBean();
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
		scene.getCombineConfigMap().put("3", "1");
		scene.getCombineConfigMap().put("4", "2");
		scene.deleteGroupByCombine();
		assertEquals(1, scene.getGroupConfigList().size());
		assertSame(other, scene.getGroupConfigList().get(0));
	}
}
