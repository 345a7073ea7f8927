/*
 * Turns diagram shapes into path-image bundles and reads or writes Visio diagrams through COM.
 * Shapes come either from a .vkd file, through the IPrinterFile delegate, or from a .vsd file that
 * analyseVisioFile reads through a running Visio instance. That reader converts millimetre cells
 * to screen pixels and resolves glued line ends against shapes already parsed, looked up by Visio
 * name. getTCDImageBeanByIShaps then builds a TCDImageBean of items, checks the diagram rules and
 * finds its paths, and drawImageByPath renders one image for the whole diagram plus one per path.
 * Loading and drawing both go through one static off-screen DrawPanel shared by every instance, so
 * each call replaces whatever shapes the previous call left in it.
 */
package com.printer.biz.impl;

import com.printer.biz.IPrinterBiz;
import com.printer.gui.DrawPanel;
import com.printer.io.IPrinterFile;
import com.printer.io.impl.PrinterFileImpl;
import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;
import com.printer.model.abstr.AbstractLineShape;
import com.printer.model.abstr.AbstractRectangleShape;
import com.printer.model.impl.BeginShape;
import com.printer.model.impl.ConditionShape;
import com.printer.model.impl.EndShape;
import com.printer.model.impl.HFoldLineShape;
import com.printer.model.impl.InterfaceShape;
import com.printer.model.impl.LineShape;
import com.printer.model.impl.StateShape;
import com.printer.model.impl.SwimlaneShape;
import com.printer.model.impl.VFoldLineShape;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import jp.ne.so_net.ga2.no_ji.jcom.IDispatch;
import jp.ne.so_net.ga2.no_ji.jcom.JComException;
import jp.ne.so_net.ga2.no_ji.jcom.ReleaseManager;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TimeUtils;

public class PrinterBizImpl implements IPrinterBiz {

	private static final Logger log = Logger.getLogger(PrinterBizImpl.class);

	/**
	 * Delegate for .vkd reading, XML export and PNG export; the overridden file methods below
	 * forward to it unchanged.
	 */
	private IPrinterFile printerFile = new PrinterFileImpl();

	/**
	 * Static, so every PrinterBizImpl shares this single panel; both
	 * getIShapeListByInitConnectRelation and drawImageByPath clear and refill it.
	 */
	private static DrawPanel drawPanel;

	static {
		boolean loaded = true;
		try {
			log.info("Would you find next line : jcom.dll Loaded ? If not , please put the jcom.dll to /System32/"); //$NON-NLS-1$
			// A missing native library throws UnsatisfiedLinkError; it is logged and the class still loads.
			System.loadLibrary("jcom"); //$NON-NLS-1$
			log.info("jcom.dll Loaded"); //$NON-NLS-1$
		} catch (RuntimeException | UnsatisfiedLinkError e) {
			log.error("Load jcom.dll failure：" + e.getMessage()); //$NON-NLS-1$
			loaded = false;
			e.printStackTrace();
		}
		if (loaded) {
			log.debug("Load jcom.dll success"); //$NON-NLS-1$
        } else {
        	log.debug("Load jcom.dll failure"); //$NON-NLS-1$
		}

		// The shared off-screen panel gets the canvas size at scale 1. The exported images are sized
		// from the shapes, not from the panel.
		drawPanel = new DrawPanel(false);
		drawPanel.setSize(new Dimension(DrawPanel.WEIGHT, DrawPanel.HEIGHT));
	}

	/**
	 * Pure pass-through to printerFile, as are the two overrides that follow.
	 */
	@Override
	public List<IShape> loadVKDShapesImage(File f) {
		return printerFile.loadVKDShapesImage(f);
	}

	@Override
	public boolean exportOtherShapesImage(File f, DrawPanel panel) {
		return printerFile.exportOtherShapesImage(f, panel);
	}

	@Override
	public boolean exportVKDShapesToXML(File f, DrawPanel panel) {
		return printerFile.exportVKDShapesToXML(f, panel);
	}

	/**
	 * Returns null unless the diagram passes all four rules and yields at least one path; image
	 * files are written only after every check has passed.
	 */
	@Override
	public TCDImageBean getTCDImageBeanByIShaps(List<IShape> allShapes,
			String vkdName, File imageDirFile, String lang) {
		TCDImageBean result = new TCDImageBean();
		result.setTimeId(RandomHelper.getLongID() + ""); //$NON-NLS-1$
		result.setAddTime(TimeUtils.getNowTime(DateFormat.MEDIUM, lang));
		// The image name keeps its extension, but the image path built next drops it. For timeId
		// 123 and name flow.vkd the path is 123_flow.png. A name with no dot makes lastIndexOf
		// return -1, and substring then throws StringIndexOutOfBoundsException.
		result.setImageName(vkdName);
		// 移除.vkd的文件扩展名
		String imagePath = new StringBuilder().append(result.getTimeId())
				.append("_").append(vkdName.substring(0, vkdName.lastIndexOf("."))) //$NON-NLS-1$ //$NON-NLS-2$
				.append(".png").toString(); //$NON-NLS-1$
		result.setImagePath(imagePath);
		// This is the bean's own map, so the items put in below are exactly what the rule checks
		// and findAllPath work on.
		Map<String, TCDImageItem> allImageItemMap = result.getAllImageItemMap();

		TCDImageItem item = null;
		List<IShape> swinLaneIShapeList = new ArrayList<IShape>();
		List<IShape> stateAndInterfaceIshapeList = new ArrayList<IShape>();
		Object[] objs = null;
		for (IShape shape : allShapes) {
			item = new TCDImageItem();
			item.setTimeId(shape.getShape_id() + ""); //$NON-NLS-1$
			item.setImageBeanId(result.getTimeId());
			item.setText(shape.getText());
			item.setType(shape.getShape_type());
			item.setCycleObject(false);
			// Each item starts out as its own source, pointing at its own time id.
			item.setSourceItemTimeId(item.getTimeId());
			switch (item.getType()) {
			case IShape.TYPE_LINE:
			case IShape.TYPE_HFOLDLINE:
			case IShape.TYPE_VFOLDLINE:
				// For line-like shapes the relation object is read as a two-element array of begin
				// shape and end shape. Trigger ids are set only when both ends are connected, so a
				// line with a loose end carries no trigger ids.
				objs = (Object[]) shape.getConnectionRelationObject();
				if ((objs[0] != null) && (objs[1] != null)) {
					item.setBegTriggerTimeId(String.valueOf(((IShape) objs[0]).getShape_id()));
					item.setEndTriggerTimeId(String.valueOf(((IShape) objs[1]).getShape_id()));
				}
				break;
			case IShape.TYPE_SWINLANE:
				swinLaneIShapeList.add(shape);
				break;
			// States, interfaces and conditions all become candidates for swimlane containment.
			case IShape.TYPE_STATE:
				stateAndInterfaceIshapeList.add(shape);
				break;
			case IShape.TYPE_INTERFACE:
				stateAndInterfaceIshapeList.add(shape);
				break;
			case IShape.TYPE_CONDITION:
				stateAndInterfaceIshapeList.add(shape);
				break;
			}

			// Items are keyed by the shape id as a string, so a second shape with the same id
			// replaces the first.
			allImageItemMap.put(item.getTimeId(), item);
		}

		// 处理Swinlane和State的包含关系
		dealWithSwinlaneIncludeOtherItem(swinLaneIShapeList,
				stateAndInterfaceIshapeList, result);

		// 规则1:开始节点个数大于0(has一个开始节点);
		int beginNum = result.getAllImageItemByType(IShape.TYPE_BEGIN)
				.size();
		if (beginNum <= 0) {
			return null;
		}
		// 规则2:结束节点个数大于0(has一个结束节点);
		int endNum = result.getAllImageItemByType(IShape.TYPE_END).size();
		if (endNum <= 0) {
			return null;
		}

		// 规则3:线的条数大于1(两条两上的线);
		int lineNum = result.getAllLineImageByType().size();
		if (lineNum <= 1) {
			return null;
		}

		// 规则4:含有状态节点和接口节点
		int stateAndInterfaceNum = result.getAllImageItemByType(
				IShape.TYPE_INTERFACE).size()
				+ result.getAllImageItemByType(IShape.TYPE_STATE).size();
		// Condition shapes are not counted here, although they were grouped with states and
		// interfaces for containment.
		if (stateAndInterfaceNum <= 0) {
			return null;
		}

		// 解析出所有的路径信息
		try {
			result.findAllPath(lang);
		} catch (CloneNotSupportedException e) {
			log.debug("查找路径,克隆错误!"); //$NON-NLS-1$
			e.printStackTrace();
			return null;
		}
		// Reached only when findAllPath succeeded; an empty path list still returns null, and no
		// image is exported in that case.
		if (result.getAllImagePathList().size() <= 0) {
			return null;
		}

		// 逐个路径导出imagePath对应的图片
		drawImageByPath(allShapes, result, imageDirFile);

		// 返回图片信息bean
		return result;
	}

	/**
	 * Compares only horizontal extents, ignoring y. Every overlapping swimlane's id is appended,
	 * so an item can end up in several swimlanes. The lookup by shape id needs the items already
	 * present in the bean's map, so this must run after the item loop.
	 */
	private void dealWithSwinlaneIncludeOtherItem(
			List<IShape> swinLaneIShapeList, List<IShape> OtherItemList,
			TCDImageBean result) {
		for (IShape swinLane : swinLaneIShapeList) {
			// 得到swinlane的左右边X的坐标pix
			AbstractRectangleShape sl = (AbstractRectangleShape) swinLane;
			double s_left_x = sl.getRectangle().x;
			double s_right_x = sl.getRectangle().x + sl.getRectangle().width;
			// 遍历state和Interface,判断是否在swinlane内
			double c_left_x = 0;
			double c_right_x = 0;
			boolean beInclude = false;
			for (IShape item : OtherItemList) {
				if (item.getShape_type() == IShape.TYPE_STATE || item.getShape_type() == IShape.TYPE_CONDITION) {
					AbstractEllipseShape it = (AbstractEllipseShape) item;
					c_left_x = it.getEllipse().x;
					c_right_x = c_left_x + it.getEllipse().width;
				} else if (item.getShape_type() == IShape.TYPE_INTERFACE) {
					AbstractRectangleShape ar = (AbstractRectangleShape) item;
					c_left_x = ar.getRectangle().x;
					c_right_x = c_left_x + ar.getRectangle().width;
				}
				beInclude = isInclude(s_left_x, s_right_x, c_left_x, c_right_x);
				if (beInclude) {
					result.getAllImageItemMap().get(
							item.getShape_id() + "").getBeIncludeBySwinlaneList().add( //$NON-NLS-1$
							swinLane.getShape_id() + ""); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Overlap test with strict comparisons. For a swimlane spanning 100..300, items at 250..350,
	 * 50..150 and 50..350 all count as included. An item at exactly 100..300 does not: 100 > 100
	 * fails, 300 < 300 fails, and 100 < 100 fails.
	 */
	private boolean isInclude(double s_left_x, double s_right_x,
			double c_left_x, double c_right_x) {
		boolean beInclude = false;
		if ((c_left_x > s_left_x) && (c_left_x < s_right_x)) {
			beInclude = true;
		} else if ((c_right_x > s_left_x) && (c_right_x < s_right_x)) {
			beInclude = true;
		} else if ((c_left_x < s_left_x) && (c_right_x > s_right_x)) {
			beInclude = true;
		}
		return beInclude;
	}

	/**
	 * Checks every pair of state and interface shapes, comparing trimmed text between shapes with
	 * different ids. The first duplicate returns false, so " A" and "A" clash. Conditions and
	 * other shapes are not checked.
	 */
	@Override
	public boolean isNameAllow(List<IShape> shapes) {
		for (IShape shape : shapes) {
			if (shape.getShape_type() == IShape.TYPE_STATE
					|| shape.getShape_type() == IShape.TYPE_INTERFACE) {
				for (IShape other : shapes) {
					if (other.getShape_type() == IShape.TYPE_STATE
							|| other.getShape_type() == IShape.TYPE_INTERFACE) {
						if (shape.getShape_id() != other.getShape_id()
								&& shape.getText().trim().equals(
										other.getText().trim())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns null for a missing file or for any extension other than .vkd or .vsd; the
	 * lower-casing accepts .VKD and .VSD too.
	 */
	@Override
	public List<IShape> getIShapeListByInitConnectRelation(File f) {
		if (!f.exists()) {
			return null;
		}
		String fn = f.getName().toLowerCase();
		List<IShape> list = null;
		if (fn.endsWith(".vkd")) { //$NON-NLS-1$
			list = printerFile.loadVKDShapesImage(f);
		} else if (fn.endsWith(".vsd")) { //$NON-NLS-1$
			list = analyseVisioFile(f);
		} else {
			return null;
		}
		// The loaded list goes through the shared panel, and the panel's list after reSetAllShapes
		// is what gets returned, not necessarily the list that was loaded.
		drawPanel.clearAllShapes();
		drawPanel.setAllShapes(list);
		drawPanel.reSetAllShapes();
		list = drawPanel.getAllShapes();
		return list;
	}

	private void drawImageByPath(List<IShape> allShapes, TCDImageBean imageBean,
			File imageDirFile) {
		// 填入所有数据加载
		drawPanel.clearAllShapes();
		drawPanel.setAllShapes(allShapes);
		drawPanel.reSetAllShapes();
		// 先画整个图片
		File f = new File(imageDirFile.getAbsoluteFile() + File.separator
				+ imageBean.getImagePath());
		// The whole-diagram image is written first under the bean's image path, before any path is
		// highlighted. Each path then writes its own file, named by its TCDImagePath, into the
		// same directory.
		log.info("export:" + f.getAbsolutePath()); //$NON-NLS-1$
		printerFile.exportOtherShapesImage(f, drawPanel);
		List<String> lineSequence = null;
		List<String> itemSequence = null;
		// 依次导出每个Path
		for (String pathName : imageBean.getAllImagePathList()) {
			TCDImagePath path = imageBean.getAllImagePathMap()
					.get(pathName);
			lineSequence = path.getLineSequenceList();
			itemSequence = path.getItemSequenceList();
			f = new File(imageDirFile.getAbsoluteFile() + File.separator
					+ path.getImagePath());
			// Each path repeats the same order: reset, select its lines and items, repaint,
			// export. The exported file therefore reflects only that path's selection.
			drawPanel.reSetAllShapes();
			drawPanel.setShapeSelected(lineSequence);
			drawPanel.setShapeSelected(itemSequence);
			drawPanel.repaint();
			log.info("export:" + f.getAbsolutePath()); //$NON-NLS-1$
			printerFile.exportOtherShapesImage(f, drawPanel);
		}
	}

	/**
	 * Never returns null. When Visio cannot be started or COM fails, an empty list comes back.
	 */
	@Override
	public List<IShape> analyseVisioFile(File f) {
		List<IShape> resultList = new ArrayList<IShape>();
		ReleaseManager rm = new ReleaseManager();

		IDispatch visioApp = initVisioEnv(rm);
		if (visioApp == null) {
			releaseVisioApp(visioApp, rm);
			return resultList;
		}

		try {
			IDispatch documents = ((IDispatch) visioApp.get("Documents")); //$NON-NLS-1$
			IDispatch doc = ((IDispatch) documents.method("open", //$NON-NLS-1$
					new Object[] { f.getAbsolutePath() }));
			IDispatch pages = null;
			pages = ((IDispatch) doc.get("Pages")); //$NON-NLS-1$
			int pagesCount = Integer.parseInt(pages.get("Count").toString()); //$NON-NLS-1$
			// A document with no pages gives an empty list.
			if (pagesCount < 1) {
				return new ArrayList<IShape>();
			}
			// Only the first page is parsed; COM collections here are 1-based.
			IDispatch page = ((IDispatch) pages.method("item", //$NON-NLS-1$
					new Object[] { new Integer(1) }));

			IDispatch shapes = ((IDispatch) page.get("Shapes")); //$NON-NLS-1$

			// 获取高度
			IDispatch pageSheet = ((IDispatch) page.get("PageSheet")); //$NON-NLS-1$
			IDispatch cell = ((IDispatch) pageSheet.method("Cells", //$NON-NLS-1$
					new Object[] { "PageHeight" })); //$NON-NLS-1$
			// The page height formula has "mm" stripped and is parsed as millimetres. Any other
			// unit raises NumberFormatException, which is not caught in this method. The height is
			// used to flip y, because Visio measures from the page bottom.
			double height = Double.parseDouble(cell.get("Formula", new Object[0]) //$NON-NLS-1$
					.toString().replaceAll("mm", "")); //$NON-NLS-1$ //$NON-NLS-2$

			// Parsing runs before the save, so the Data1 to Data3 cells that getShapeID writes
			// into shapes lacking an id are stored in the .vsd. Reading the same file again then
			// yields the same ids.
			resultList = analyseItem2IShapeByType(shapes, height);
			// 保存文档
			doc.method("save", new Object[0]); //$NON-NLS-1$
		} catch (JComException e) {
			// Any COM failure during parsing shows a modal error dialog, quits Visio and returns
			// an empty list.
			log.error("解析,visio图出错:" + e.getMessage()); //$NON-NLS-1$
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,
					"解析出错,请检查visio图是否符合解析标准!", "解析出错", //$NON-NLS-1$ //$NON-NLS-2$
					JOptionPane.ERROR_MESSAGE, null);
			releaseVisioApp(visioApp, rm);
			return new ArrayList<IShape>();
		}

		releaseVisioApp(visioApp, rm);

		return resultList;
	}

	/**
	 * Converts millimetres to pixels at the screen's DPI. At 96 dpi, 25.4 mm gives 96 px and 50.8
	 * mm gives 192 px.
	 */
	public double getPixIndex(double millimetres) {
		int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
		return (resolution * millimetres) / 25.4d;
	}

	/**
	 * Reuses a nonzero numeric id stored in the shape's Data2 cell. If Data2 is zero or cannot be
	 * read or parsed, a fresh random id is written into Data2, between two text markers in Data1
	 * and Data3, and returned. A failure while writing is only printed, and the fresh id is still
	 * returned.
	 */
	private long getShapeID(IDispatch shape) {
		Integer id = RandomHelper.getLongID();
		try {
			long l = Long.parseLong(shape.get("Data2", new Object[0]).toString()); //$NON-NLS-1$
			if (l == 0) {
				shape.put("Data1", "警告:请勿修改下方数据"); //$NON-NLS-1$ //$NON-NLS-2$
				shape.put("Data2", id); //$NON-NLS-1$
				shape.put("Data3", "警告:请勿修改上方数据"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				return l;
			}
		} catch (Exception e) {
			try {
				shape.put("Data1", "警告:请勿修改下方数据"); //$NON-NLS-1$ //$NON-NLS-2$
				shape.put("Data2", id); //$NON-NLS-1$
				shape.put("Data3", "警告:请勿修改上方数据"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (JComException e1) {
				e1.printStackTrace();
			}
		}
		return id.intValue();
	}

	/**
	 * Builds node shapes directly, in page order, and defers lines to setLineInfo. lineShapesMap
	 * is a HashMap, so lines are later appended in hash order rather than page order.
	 */
	private List<IShape> analyseItem2IShapeByType(IDispatch shapes, double height)
			throws NumberFormatException, JComException {
		List<IShape> resultList = new ArrayList<IShape>();
		int shapesNum = Integer.parseInt(shapes.get("Count").toString()); //$NON-NLS-1$

		// 坐标控制变量
		String x;
		String y;
		String xx;
		String yy;
		String hh; // 基础图形的高度
		String ww; // 基础图形的宽度
		double w;
		double h;

		String name = null;
		String nameID = null;
		String type = null;
		String text = null;
		// Line shape list
		Map<IDispatch, Integer> lineShapesMap = new HashMap<IDispatch, Integer>();
		// Keyed by Visio shape Name, which is the name that glued line ends refer to in their
		// formulas.
		Map<String, IShape> prepareShapes = new HashMap<String, IShape>();

		// COM item indexes run from 1 to Count inclusive.
		for (int i = 1; i <= shapesNum; i++) {
			IDispatch shape = ((IDispatch) shapes.method("item", //$NON-NLS-1$
					new Object[] { new Integer(i) }));

			// 取出属性
			name = shape.get("Name").toString(); //$NON-NLS-1$
			nameID = shape.get("NameID").toString(); //$NON-NLS-1$
			text = shape.get("Text").toString(); //$NON-NLS-1$

			// The shape kind comes from this user cell. An unreadable cell yields "", so no branch
			// below matches and the shape is skipped.
			type = getCellsAtrr(shape, "User.UMLShapeType"); //$NON-NLS-1$

			log.debug("type = " + type + "\t" + "name = " + name + "\t" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			" NameID = " + nameID + "\t" + "text = " + text); //$NON-NLS-1$ //$NON-NLS-2$

			if (name == null || "Watermark Title".equals(name) || "水印标题".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				continue;
			}
			AbstractEllipseShape sp;
			// PinX and PinY give the centre in millimetres from the page bottom. y becomes height
			// - PinY, both are converted to pixels, then shifted by half the size to get the
			// top-left corner. At 96 dpi with page height 100 mm, PinX 50.8 and PinY 74.6 give a
			// centre of (192, 96); a 40 by 40 ellipse then gets x 172 and y 76.
			if ("61".equals(type)) { // State // 白圆 //$NON-NLS-1$
				sp = new StateShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 得到宽度
				ww = getCellsAtrr(shape, "Width"); //$NON-NLS-1$
				// 设置宽高信息
				if (ww.endsWith("mm")) { //$NON-NLS-1$
					// Width is taken only when the cell is in mm; otherwise the class default
					// stays. Height is always the class default.
					double width = getPixIndex(Double.parseDouble(ww.replace("mm", "").trim())); //$NON-NLS-1$ //$NON-NLS-2$
					sp.getEllipse().width = width;
				} // height相等不取也可
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				// 将基础图形坐标时设置为中心坐标
				w = sp.getEllipse().width;
				h = sp.getEllipse().height;
				x = (Double.parseDouble(x) - (w / 2)) + ""; //$NON-NLS-1$
				y = (Double.parseDouble(y) - (h / 2)) + ""; //$NON-NLS-1$
				sp.getEllipse().x = Double.parseDouble(x);
				sp.getEllipse().y = Double.parseDouble(y);
				sp.setShape_id(getShapeID(shape));
				sp.setText(text);
				prepareShapes.put(name, sp);
				resultList.add(sp);
				
				// --------------------------------------------------------
			} else if ("62".equals(type)) { // a Condition shape //$NON-NLS-1$
				// Same conversion as the state branch; only the created class differs.
				sp = new ConditionShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 得到宽度
				ww = getCellsAtrr(shape, "Width"); //$NON-NLS-1$
				// 设置宽高信息
				if (ww.endsWith("mm")) { //$NON-NLS-1$
					double width = getPixIndex(Double.parseDouble(ww.replace("mm", "").trim())); //$NON-NLS-1$ //$NON-NLS-2$
					sp.getEllipse().width = width;
				} // height相等不取也可
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				// 将基础图形坐标时设置为中心坐标
				w = sp.getEllipse().width;
				h = sp.getEllipse().height;
				x = (Double.parseDouble(x) - (w / 2)) + ""; //$NON-NLS-1$
				y = (Double.parseDouble(y) - (h / 2)) + ""; //$NON-NLS-1$
				sp.getEllipse().x = Double.parseDouble(x);
				sp.getEllipse().y = Double.parseDouble(y);
				sp.setShape_id(getShapeID(shape));
				sp.setText(text);
				prepareShapes.put(name, sp);
				resultList.add(sp);

				// --------------------------------------------------------
			} else if ("42".equals(type)) { // 开始 //$NON-NLS-1$
				// Begin and end shapes keep their default size and get no text; only the position
				// is converted.
				sp = new BeginShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				// 将基础图形坐标时设置为中心坐标
				w = sp.getEllipse().width;
				h = sp.getEllipse().height;
				x = (Double.parseDouble(x) - (w / 2)) + ""; //$NON-NLS-1$
				y = (Double.parseDouble(y) - (h / 2)) + ""; //$NON-NLS-1$
				sp.getEllipse().x = Double.parseDouble(x);
				sp.getEllipse().y = Double.parseDouble(y);
				sp.setShape_id(getShapeID(shape));
				prepareShapes.put(name, sp);
				resultList.add(sp);

				// --------------------------------------------------------
			} else if ("43".equals(type)) { // 结束 //$NON-NLS-1$
				sp = new EndShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				// 将基础图形坐标时设置为中心坐标
				w = sp.getEllipse().width;
				h = sp.getEllipse().height;
				x = (Double.parseDouble(x) - (w / 2)) + ""; //$NON-NLS-1$
				y = (Double.parseDouble(y) - (h / 2)) + ""; //$NON-NLS-1$
				sp.getEllipse().x = Double.parseDouble(x);
				sp.getEllipse().y = Double.parseDouble(y);
				sp.setShape_id(getShapeID(shape));
				prepareShapes.put(name, sp);
				resultList.add(sp);

				// --------------------------------------------------------
			} else if ("88".equals(type)) { // 直线 or 折线 //$NON-NLS-1$
				x = ""; //$NON-NLS-1$
				y = ""; //$NON-NLS-1$
				// Reads Geometry1 vertices X1/Y1, X2/Y2 and onward until a cell comes back as "",
				// which getCellsAtrr returns for a row that cannot be read.
				int index = 1;
				List<Point2D.Double> pointList = new ArrayList<Point2D.Double>();
				while (true) {
					x = getCellsAtrr(shape, "Geometry1.X" + index) + ""; //$NON-NLS-1$ //$NON-NLS-2$
					y = getCellsAtrr(shape, "Geometry1.Y" + index) + ""; //$NON-NLS-1$ //$NON-NLS-2$
					if (x.equals("") || y.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ 
						// 读不到X或Y时结束
						break;
					}
					Point2D.Double point1 = new Point2D.Double();
					point1.x = Double.parseDouble(x.replace("mm", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$
					point1.y = Double.parseDouble(y.replace("mm", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$
					pointList.add(point1);
					index++;
				}
				// 不超过两个点的视为直线
				if (pointList.size() <= 2) {
					lineShapesMap.put(shape, IShape.TYPE_LINE);
					continue;
				}
				// A polyline whose first and last vertices differ by exactly 5 in x or y (raw cell
				// values, compared exactly) also counts as straight. Everything else becomes
				// TYPE_HFOLDLINE; this method never produces TYPE_VFOLDLINE.
				Point2D.Double point1 = pointList.get(0);
				Point2D.Double point2 = pointList.get(pointList
						.size() - 1);
				// 判断pointList中是否存在比较垂直或比较水平的线
				if (Math.abs(point1.x - point2.x) == 5D
						|| Math.abs(point1.y - point2.y) == 5D) {
					lineShapesMap.put(shape, IShape.TYPE_LINE);
					continue;
				}
				// 非水平or垂直线
				lineShapesMap.put(shape, IShape.TYPE_HFOLDLINE);

				// --------------------------------------------------------
			} else if ("63".equals(type)) { // 滑道Swimlane //$NON-NLS-1$
				// Swimlanes are pinned to y 0. Height comes from the Height cell, or from the
				// whole page height if that cell does not parse.
				AbstractRectangleShape sp1 = new SwimlaneShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 得到宽高
				ww = getCellsAtrr(shape, "Width").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				hh = getCellsAtrr(shape, "Height").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				w = getPixIndex(Double.parseDouble(ww));
				try {
					h = getPixIndex(Double.parseDouble(hh));
				} catch (Exception e) {
					h = getPixIndex(height);
				}

				// 将基础图形坐标时设置为中心坐标
				sp1.setText(text);
				x = (Double.parseDouble(x) - (w / 2d)) + ""; //$NON-NLS-1$
				y = 0 + ""; //$NON-NLS-1$
				sp1.getRectangle().x = Double.parseDouble(x);
				sp1.getRectangle().y = Double.parseDouble(y);
				sp1.getRectangle().width = w;
				sp1.getRectangle().height = h;
				sp1.setShape_id(getShapeID(shape));
				prepareShapes.put(name, sp1);

				resultList.add(sp1);
				
				// --------------------------------------------------------
			} else if ("76".equals(type)) { // 接口状态 //$NON-NLS-1$
				AbstractRectangleShape sp2 = new InterfaceShape();
				// 得到X，Y坐标
				xx = getCellsAtrr(shape, "PinX").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				yy = getCellsAtrr(shape, "PinY").replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// 得到宽度
				ww = getCellsAtrr(shape, "Width"); //$NON-NLS-1$
				// 坐标系转义
				x = getPixIndex(Double.parseDouble(xx)) + ""; //$NON-NLS-1$
				y = getPixIndex(height - Double.parseDouble(yy)) + ""; //$NON-NLS-1$
				// 将基础图形坐标时设置为中心坐标
				w = sp2.getRectangle().width;
				if (ww.endsWith("mm")) { //$NON-NLS-1$
					w = getPixIndex(Double.parseDouble(ww.replace("mm", "") //$NON-NLS-1$ //$NON-NLS-2$
							.toString().trim()));

				}
				// Both stereotype labels are removed from the interface text before it is stored,
				// so names compared later exclude them.
				text = text.replaceAll("<<interface>>", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
				text = text.replaceAll("<<接口>>", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
				sp2.setText(text);
				h = sp2.getRectangle().height;
				x = (Double.parseDouble(x) - (w / 2)) + ""; //$NON-NLS-1$
				y = (Double.parseDouble(y) - (h / 2)) + ""; //$NON-NLS-1$
				sp2.getRectangle().x = Double.parseDouble(x);
				sp2.getRectangle().y = Double.parseDouble(y);
				sp2.getRectangle().width = w;
				sp2.getRectangle().height = h;
				sp2.setShape_id(getShapeID(shape));
				prepareShapes.put(name, sp2);
				resultList.add(sp2);
			}
		}

		// Lines are resolved only after all nodes are parsed, so a glued end finds its target in
		// prepareShapes regardless of page order.
		setLineInfo(height, resultList, lineShapesMap, prepareShapes);

		return resultList;
	}

	/**
	 * Each line's final id comes from getShapeID, so it is kept in the document like node ids.
	 */
	private void setLineInfo(double height, List<IShape> resultList,
			Map<IDispatch, Integer> lineShapesMap,
			Map<String, IShape> prepareShapes) throws JComException {
		String name = null;
		String nameID = null;
		String bx = null;
		String by = null;
		String ex = null;
		String ey = null;
		AbstractLineShape lineShape = null;
		for (Map.Entry<IDispatch, Integer> entry : lineShapesMap.entrySet()) {
			IDispatch dp = entry.getKey();
			Integer type = entry.getValue();
			lineShape = createLineShapeByType(type);
			lineShape.setShape_id(RandomHelper.getLongID().intValue());
			// 取出属性
			name = dp.get("Name").toString(); //$NON-NLS-1$
			nameID = dp.get("NameID").toString(); //$NON-NLS-1$
			log.debug("name = " + name + " " + "nameID = " + nameID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			lineShape.setShape_id(getShapeID(dp));
			// 连接线的坐标
			bx = getLineCtrlID(dp, "BeginX"); //$NON-NLS-1$
			by = getLineCtrlID(dp, "BeginY"); //$NON-NLS-1$
			ex = getLineCtrlID(dp, "EndX"); //$NON-NLS-1$
			ey = getLineCtrlID(dp, "EndY"); //$NON-NLS-1$
			// 坐标系转义（只有Begin和End坐标有用，ControlX和ControlY可以忽略）
			if (isNumber(bx)) {
				lineShape.getMline().x1 = getPixIndex(Double.parseDouble(bx));
				lineShape.getMline().y1 = getPixIndex(height - Double.parseDouble(by));
			} else {
				double[] pos = getRealLinePosition(prepareShapes, bx);
				lineShape.getMline().x1 = pos[0];
				lineShape.getMline().y1 = pos[1];
			}
			if (isNumber(ex)) {
				lineShape.getMline().x2 = getPixIndex(Double.parseDouble(ex));
				lineShape.getMline().y2 = getPixIndex(height - Double.parseDouble(ey));
			} else {
				double[] pos = getRealLinePosition(prepareShapes, ex);
				lineShape.getMline().x2 = pos[0];
				lineShape.getMline().y2 = pos[1];
			}

			resultList.add(lineShape);
		}
	}

	/**
	 * Only the three line types map to a class; any other type gives null.
	 */
	private AbstractLineShape createLineShapeByType(Integer type) {
		switch (type) {
		case IShape.TYPE_LINE:
			return new LineShape();
		case IShape.TYPE_HFOLDLINE:
			return new HFoldLineShape();
		case IShape.TYPE_VFOLDLINE:
			return new VFoldLineShape();
		}
		return null;
	}

	/**
	 * A formula starting with "_" marks an end glued to a shape. The trigger formula's text
	 * between "_XFTRIGGER(" and the first "!" names that shape, and is rewritten into a connection
	 * reference. For a trigger formula "_XFTRIGGER(A!B)" the result is
	 * "PAR(PNT(A!Connections.X1,A!Connections.Y1))".
	 */
	private String getLineCtrlID(IDispatch shape, String cellName)
			throws JComException {
		String result = getCellsAtrr(shape, cellName).replace("mm", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		if (result.startsWith("_")) { //$NON-NLS-1$
			IDispatch cell;
			if ("BeginY".equals(cellName) || "BeginX".equals(cellName)) { //$NON-NLS-1$ //$NON-NLS-2$
				cell = ((IDispatch) shape.method("Cells", //$NON-NLS-1$
						new Object[] { "BegTrigger" })); //$NON-NLS-1$
				result = cell.get("Formula").toString(); //$NON-NLS-1$
			} else {
				cell = ((IDispatch) shape.method("Cells", //$NON-NLS-1$
						new Object[] { "EndTrigger" })); //$NON-NLS-1$
				result = cell.get("Formula").toString(); //$NON-NLS-1$
			}
			result = result.substring("_XFTRIGGER(".length(), result //$NON-NLS-1$
					.indexOf("!")); //$NON-NLS-1$
			return new StringBuilder("PAR(PNT(").append(result).append("!") //$NON-NLS-1$ //$NON-NLS-2$
					.append("Connections.X1,").append(result).append("!") //$NON-NLS-1$ //$NON-NLS-2$
					.append("Connections.Y1))").toString(); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Returns the midpoint of one side of the connected shape, chosen by connection point name.
	 * The mapping from names to sides differs for states and conditions, for begin and end shapes,
	 * and for interfaces. For an ellipse at x 80, y 60 with size 40 by 40, point X1 gives (100,
	 * 60). An unknown shape, an unlisted point, or a shape of another class leaves (0, 0).
	 */
	private double[] getRealLinePosition(Map<String, IShape> prepareShapes,
			String connection) {
		Object[] parts = getConnectionShapeAndPoint(connection);
		IShape shape = prepareShapes.get(parts[0]);
		double[] pos = new double[2];
		// 连接点取图形上下左右四边的中点
		if (shape instanceof StateShape || shape instanceof ConditionShape) {
			AbstractEllipseShape sp = (AbstractEllipseShape)shape;
			// X1 TOP
			if ("X1".equals(parts[1])) {
				pos[0] = (sp.getEllipse().x * 2 +
						sp.getEllipse().width)/2d;
				pos[1] = sp.getEllipse().y;
			// X3 Left
			} else if ("X3".equals(parts[1]) || "X7".equals(parts[1]) || "X8".equals(parts[1])){
				pos[0] = sp.getEllipse().x;
				pos[1] = (sp.getEllipse().y * 2 +
						sp.getEllipse().height)/2d;
			// X4 Right
			} else if ("X4".equals(parts[1]) || "X5".equals(parts[1]) || "X6".equals(parts[1])) {
				pos[0] = sp.getEllipse().x + sp.getEllipse().width;
				pos[1] = (sp.getEllipse().y * 2 +
						sp.getEllipse().height)/2d;
			// X2 Bottom
			} else if ("X2".equals(parts[1])){
				pos[0] = (sp.getEllipse().x * 2 +
						sp.getEllipse().width)/2d;
				pos[1] = sp.getEllipse().y + sp.getEllipse().height;
			}
		} else if (shape instanceof BeginShape || shape instanceof EndShape){
			AbstractEllipseShape sp = (AbstractEllipseShape)shape;
			// X2 Top
			if ("X2".equals(parts[1])) {
				pos[0] = (sp.getEllipse().x * 2 +
						sp.getEllipse().width)/2d;
				pos[1] = sp.getEllipse().y;
			// X1 Left
			} else if ("X1".equals(parts[1])){
				pos[0] = sp.getEllipse().x ;
				pos[1] = (sp.getEllipse().y * 2 +
						sp.getEllipse().height)/2d;
			// X3 Right
			} else if ("X3".equals(parts[1])) {
				pos[0] = sp.getEllipse().x + sp.getEllipse().width;
				pos[1] = (sp.getEllipse().y * 2 + sp.getEllipse().height) / 2d;
				// X4 Bottom
			} else if ("X4".equals(parts[1])) {
				pos[0] = (sp.getEllipse().x * 2 + sp.getEllipse().width) / 2d;
				pos[1] = sp.getEllipse().y + sp.getEllipse().height;
			}
		} else if (shape instanceof InterfaceShape) {
			InterfaceShape sp = (InterfaceShape)shape;
			// X5 P4 TOP
			if ("X5".equals(parts[1]) || "X7".equals(parts[1]) || "X8".equals(parts[1])) {
				pos[0] = (sp.getRectangle().x * 2 +
						sp.getRectangle().width)/2d;
				pos[1] = sp.getRectangle().y;
			// X11 P3 Bottom
			} else if ("X11".equals(parts[1]) || "X6".equals(parts[1]) || "X12".equals(parts[1])){
				pos[0] = (sp.getRectangle().x * 2 +
						sp.getRectangle().width)/2d;
				pos[1] = sp.getRectangle().y + sp.getRectangle().height;
			// X9 P0 Left
			} else if ("X9".equals(parts[1]) || "X2".equals(parts[1]) || "X1".equals(parts[1])) {
				pos[0] = sp.getRectangle().x ;
				pos[1] = (sp.getRectangle().y * 2 +
						sp.getRectangle().height)/2d;
			// X10 P1 Right
			} else if ("X10".equals(parts[1]) || "X3".equals(parts[1]) || "X4".equals(parts[1])){
				pos[0] = sp.getRectangle().x + sp.getRectangle().width;
				pos[1] = (sp.getRectangle().y * 2 +
						sp.getRectangle().height)/2d;
			}
		}
		return pos;
	}

	/**
	 * For "PAR(PNT(A!Connections.X3,A!Connections.Y3))" the text up to the first comma is
	 * "A!Connections.X3", giving shape "A" and point "X3". Input starting with "_" returns two
	 * nulls.
	 */
	private Object[] getConnectionShapeAndPoint(String connection) {
		Object[] resutl = new Object[2];
		if (connection.startsWith("_")) {
			return resutl;
		}
		connection = connection.substring("PAR(PNT(".length(), connection.indexOf(","));//$NON-NLS-1$//$NON-NLS-2$
		resutl[0] = connection.substring(0, connection.indexOf("!"));//$NON-NLS-1$
		resutl[1] = connection.substring(connection.lastIndexOf(".") + 1, connection.length());//$NON-NLS-1$
		return resutl;
	}

	/**
	 * Accepts anything Double.parseDouble accepts, including "NaN" and exponent forms.
	 */
	private boolean isNumber(String value) {
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Returns the cell's formula text rather than its evaluated value, so units such as "mm"
	 * remain and callers strip them. On a COM failure it logs and returns "", which callers treat
	 * as end-of-data or as no match.
	 */
	private String getCellsAtrr(IDispatch shape, String cellName) {
		String attr = null;
		IDispatch cells = null;
		try {
			cells = ((IDispatch) shape.get("Cells", new Object[] { cellName })); //$NON-NLS-1$
			attr = cells.get("Formula").toString(); //$NON-NLS-1$
			return attr;
		} catch (JComException e) {
			log.error("getCellsAtrr:       属性读取失败,请检查是否使用了不支持的UML图形!"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	// Visio对象释放
	private void releaseVisioApp(IDispatch visioApp, ReleaseManager rm) {
		// Quits the Visio instance; a failure is logged and otherwise ignored.
		if (visioApp != null) {
			try {
				visioApp.method("quit", null); //$NON-NLS-1$
				visioApp = null;
			} catch (JComException e) {
				log.error("releaseVisioApp:" + e.getMessage()); //$NON-NLS-1$
				e.printStackTrace();
			}
		}
		if (rm != null) {
			rm = null;
		}
	}

	// Visio环境初始化
	private IDispatch initVisioEnv(ReleaseManager rm) {
		IDispatch visioApp = null;
		try {
			// Starts a visible Visio instance through COM, owned by the given ReleaseManager.
			visioApp = new IDispatch(rm, "Visio.Application"); //$NON-NLS-1$
			visioApp.put("Visible", new Boolean(true)); //$NON-NLS-1$
			String version = visioApp.get("Version").toString(); //$NON-NLS-1$

			// The version string is mapped to a label only for the debug log; no behaviour depends
			// on it.
			if (version.equals("11.0")) { //$NON-NLS-1$
				version = "2003"; //$NON-NLS-1$
			} else if (version.equals("12.0")) { //$NON-NLS-1$
				version = "2007"; //$NON-NLS-1$
			} else {
				version = "unknow"; //$NON-NLS-1$
			}
			log.debug("Microsoft Office Visio Version :  " + version); //$NON-NLS-1$
		} catch (JComException e) {
			// When Visio cannot be created, a dialog is shown and null is returned, which callers
			// check before using the instance.
			log.error("没有安装MS Visio2003或以上版本:" + e.getMessage()); //$NON-NLS-1$
			JOptionPane.showConfirmDialog(null,
					"没有安装MS Visio2003或以上版本!", //$NON-NLS-1$
					"错误", //$NON-NLS-1$
					JOptionPane.DEFAULT_OPTION);
			e.printStackTrace();
		}
		return visioApp;
	}

	@Override
	public boolean exportVisioShapesImage(List<IShape> shapes, File file) {
		try {
			ReleaseManager rm = new ReleaseManager();
			IDispatch app = initVisioEnv(rm);
			if (app == null) {
				return false;
			}

			app.put("UserName", "TestCase Designer 活动图"); //$NON-NLS-1$ //$NON-NLS-2$
			VisioAgent agent = new VisioAgent(app, false);
			agent.addUMLDocument();
			agent.loadUMLVSSLibrary();

			// 设置Visio的大小
			Dimension size = agent.getMaxSize(shapes);
			// Converts the pixel bounds of the shapes to millimetres for the page size. At 96 dpi,
			// 960 by 480 px gives 254 by 127 mm.
			int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
			agent.setPageSize((25.4d * size.width) / resolution, (25.4d * size.height) / resolution);
			agent.setMaxPix(size.height);

			agent.addIShapes(shapes);

			agent.addCompany("Example Corp"); //$NON-NLS-1$
			agent.addTitle("TestCase Designer 活动图"); //$NON-NLS-1$
			agent.addCreator("TestCase Designer"); //$NON-NLS-1$
			agent.addCategory("活动图"); //$NON-NLS-1$
			agent.addDescription("由TestCase Designer导出的Visio活动图文件."); //$NON-NLS-1$

			agent.save(file.getAbsolutePath());

			releaseVisioApp(app, rm);

		} catch (JComException e) {
			log.error("保存Visio文件失败:" + e.getMessage()); //$NON-NLS-1$
			// Any COM failure is logged and reported as false.
			return false;
		}
		return true;
	}

}
