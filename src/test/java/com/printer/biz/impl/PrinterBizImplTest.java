/*
 * Exercises PrinterBizImpl on drawings read from the test classpath. It loads .vkd and Visio files
 * into shape lists whose lines are linked to the shapes at their ends. It writes those shapes back
 * as XML, PNG or Visio and reads the files again, builds the path bean of a drawing, and drags
 * shapes by their edge handles. Each test instance gets its own PrinterBizImpl, and written files
 * go under target/printer-test, which is created once before any test runs. Round-trip checks look
 * shapes up by id and never rely on the order of the loaded list.
 */
package com.printer.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.printer.gui.DrawPanel;
import com.printer.model.IShape;
import com.printer.model.abstr.AbstractRectangleShape;
import com.printer.model.impl.InterfaceShape;
import com.printer.model.impl.StateShape;
import com.printer.model.impl.SwimlaneShape;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImagePath;

public class PrinterBizImplTest {

	/**
	 * Relative to the working directory, so the output lands under target when the tests run from
	 * the project root.
	 */
	private static final File OUT = new File("target/printer-test");

	private final PrinterBizImpl biz = new PrinterBizImpl();

	@BeforeClass
	public static void makeOutputDir() {
		OUT.mkdirs();
	}

	/**
	 * Resolves name under /com/printer on the test classpath to a File through its URI, so escaped
	 * characters in the resource path are decoded, then loads the shapes with their connections
	 * set up.
	 */
	private List<IShape> load(String name) throws Exception {
		return biz.getIShapeListByInitConnectRelation(new File(getClass().getResource("/com/printer/" + name).toURI()));
	}

	/**
	 * Linear search by id. Throwing AssertionError instead of returning null makes a missing shape
	 * fail the test at the lookup rather than later with a NullPointerException.
	 */
	private static IShape byId(List<IShape> shapes, long id) {
		for (IShape s : shapes) {
			if (s.getShape_id() == id) {
				return s;
			}
		}
		throw new AssertionError("no shape " + id);
	}

	/** 线段两端所连图形的ID */
	private static List<Long> ends(IShape line) {
		// The connection object of a line is read as an array whose first two slots hold the
		// shapes at its two ends. A loose end is null and maps to a null id, so a comparison still
		// shows which end is unlinked.
		Object[] objs = (Object[]) line.getConnectionRelationObject();
		return Arrays.asList(objs[0] == null ? null : ((IShape) objs[0]).getShape_id(),
				objs[1] == null ? null : ((IShape) objs[1]).getShape_id());
	}

	/**
	 * The export methods take a panel, not a list, so the shapes are wrapped in a DrawPanel first.
	 */
	private static DrawPanel panel(List<IShape> shapes) {
		DrawPanel panel = new DrawPanel(false);
		panel.setAllShapes(shapes);
		return panel;
	}

	@Test
	public void vkdDrawingLoadsWithLinesLinkedAtBothEnds() throws Exception {
		List<IShape> shapes = load("sample.vkd");
		// Shape 1004 links 1001 to 1002 and shape 1005 links 1002 to 1003, so 1002 is shared by
		// both lines.
		assertEquals(5, shapes.size());
		assertEquals(Arrays.asList(1001L, 1002L), ends(byId(shapes, 1004)));
		assertEquals(Arrays.asList(1002L, 1003L), ends(byId(shapes, 1005)));
	}

	@Test
	public void fileOfUnknownTypeGivesNull() throws Exception {
		File txt = new File(OUT, "drawing.txt");
		// The file is empty and has an extension the loader does not handle, so the result is null
		// rather than an empty list.
		txt.createNewFile();
		assertNull(biz.getIShapeListByInitConnectRelation(txt));
	}

	@Test
	public void vkdXmlWrittenLoadsBackTheSameShapes() throws Exception {
		List<IShape> shapes = load("full.vkd");
		File copy = new File(OUT, "full-copy.vkd");
		// Writing into a folder that does not exist reports false instead of throwing. Only after
		// that is the real copy written.
		assertFalse(biz.exportVKDShapesToXML(new File(OUT, "no-dir/full-copy.vkd"), panel(shapes)));
		assertTrue(biz.exportVKDShapesToXML(copy, panel(shapes)));
		List<IShape> back = biz.loadVKDShapesImage(copy);
		assertEquals(shapes.size(), back.size());
		for (IShape s : shapes) {
			IShape b = byId(back, s.getShape_id());
			assertEquals(s.getShape_type(), b.getShape_type());
			assertEquals(s.getText(), b.getText());
			// Comparing points 9 and 8 checks geometry, not just type and text, across the XML
			// round trip.
			assertEquals(s.getMaxNumberByType(9), b.getMaxNumberByType(9));
			assertEquals(s.getMaxNumberByType(8), b.getMaxNumberByType(8));
		}
	}

	@Test
	public void pngCoversTheShapes() throws Exception {
		File png = new File(OUT, "sample.png");
		assertTrue(biz.exportOtherShapesImage(png, panel(load("sample.vkd"))));
		// The size is read from the written file, not from the panel.
		BufferedImage image = ImageIO.read(png);
		// 最右为状态的右边152.5,最下为结束的下边230,各加50
		assertEquals(202, image.getWidth());
		assertEquals(280, image.getHeight());
	}

	@Test
	public void beginStateEndGivesOnePathAndItsImages() throws Exception {
		File dir = new File(OUT, "images");
		dir.mkdirs();
		// Builds the path bean for sample.vkd and writes the drawing's image and each path's image
		// into dir. The two image paths checked below are relative to dir.
		TCDImageBean bean = biz.getTCDImageBeanByIShaps(load("sample.vkd"), "sample.vkd", dir, "zh_CN");
		assertNotNull(bean);
		assertEquals(1, bean.getAllImagePathList().size());
		TCDImagePath path = bean.getAllImagePathMap().get(bean.getAllImagePathList().get(0));
		assertEquals(Arrays.asList("1004", "1005"), path.getLineSequenceList());
		assertEquals(Arrays.asList("1002"), path.getItemSequenceList());
		assertTrue(new File(dir, bean.getImagePath()).isFile());
		assertTrue(new File(dir, path.getImagePath()).isFile());
	}

	@Test
	public void edgeHandlesFollowThePointAndAnchorTwoIsBottomMiddle() {
		// 70x500 的矩形: 上边拖到 y=100, 低于高度的一半
		AbstractRectangleShape rect = new AbstractRectangleShape();
		// For the default 70x500 rectangle, point 2 is the middle of the bottom edge: x = 70 / 2 =
		// 35, y = 500.
		assertEquals(new Point2D.Double(35, 500), rect.getMaxNumberByType(2));
		rect.processCursorEvent(new Point(0, 100), 2);
		// The tolerance is 0, so the edge must land exactly on the pointer's coordinate.
		assertEquals(100, rect.getRectangle().y, 0);
		// 左边拖到 x=10, 低于宽度的一半
		InterfaceShape itf = new InterfaceShape();
		// Handle 4 is checked on three shape kinds. The state shape keeps its bounds in an
		// ellipse, not a rectangle.
		itf.processCursorEvent(new Point(10, 0), 4);
		assertEquals(10, itf.getRectangle().x, 0);
		SwimlaneShape lane = new SwimlaneShape();
		lane.processCursorEvent(new Point(10, 0), 4);
		assertEquals(10, lane.getRectangle().x, 0);
		StateShape state = new StateShape();
		state.processCursorEvent(new Point(10, 0), 4);
		assertEquals(10, state.getEllipse().x, 0);
	}

	@Test
	public void conditionIsJudgedAgainstLanesByItsOwnExtent() throws Exception {
		// The images go straight into OUT. Only the lane lists in the item map are checked.
		TCDImageBean bean = biz.getTCDImageBeanByIShaps(load("full.vkd"), "full.vkd", OUT, "zh_CN");
		// 状态在泳道(0-200)内,条件(600-675)在泳道外,且排在状态之后
		assertEquals(Arrays.asList("2001"), bean.getAllImageItemMap().get("2004").getBeIncludeBySwinlaneList());
		assertTrue(bean.getAllImageItemMap().get("2005").getBeIncludeBySwinlaneList().isEmpty());
	}

	@Test
	public void sameNameOnTwoStatesOrInterfacesIsRefused() throws Exception {
		List<IShape> shapes = load("full.vkd");
		assertTrue(biz.isNameAllow(shapes));
		// Giving shape 2003 the text Login makes two named shapes share a name, so the check that
		// passed just above now fails.
		byId(shapes, 2003).setText("Login");
		assertFalse(biz.isNameAllow(shapes));
	}

	/**
	 * A hang in the Visio writer or reader fails the test after 60 seconds instead of blocking the
	 * build.
	 */
	@Test(timeout = 60000)
	public void drawingWrittenToVisioReadsBackTheSameNodesAndLines() throws Exception {
		List<IShape> shapes = load("full.vkd");
		File vsd = new File(OUT, "full.vsd");
		assertTrue(biz.exportVisioShapesImage(shapes, vsd));
		List<IShape> back = biz.getIShapeListByInitConnectRelation(vsd);
		assertEquals(shapes.size(), back.size());
		for (IShape s : shapes) {
			IShape b = byId(back, s.getShape_id());
			assertEquals(s.getShape_type(), b.getShape_type());
			// Lines, recognised by an array connection object, are compared by their end ids only.
			if (s.getConnectionRelationObject() instanceof Object[]) {
				assertEquals(ends(s), ends(b));
				continue;
			}
			// Text is not compared for shape types 10 and 12.
			if (s.getShape_type() != 10 && s.getShape_type() != 12) {
				assertEquals(s.getText(), b.getText());
			}
			// Points 9 and 8 must agree within 0.01 after passing through the Visio file.
			for (int corner : new int[] { 9, 8 }) {
				Point2D p = s.getMaxNumberByType(corner);
				assertEquals(p.getX(), b.getMaxNumberByType(corner).getX(), 0.01);
				assertEquals(p.getY(), b.getMaxNumberByType(corner).getY(), 0.01);
			}
		}
	}
}
