/*
 * Builds a Visio UML diagram from the program's shapes through COM automation. The constructor
 * takes a running Visio application. addUMLDocument creates the document and picks its page,
 * loadUMLVSSLibrary opens the stencils, and addIShapes drops every node and then every line,
 * gluing line ends to node connection points. The document, page and stencil fields set by those
 * first calls are read by the later ones, so they must run before addIShapes, setPageSize, the
 * property setters and save. Pixels become millimetres through the screen resolution, and Y is
 * flipped against maxPix, which must be set before shapes are added.
 */
package com.printer.biz.impl;

import com.printer.model.ConnectionRelation;
import com.printer.model.IShape;
import com.printer.model.abstr.AbstractEllipseShape;
import com.printer.model.abstr.AbstractLineShape;
import com.printer.model.abstr.AbstractRectangleShape;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ne.so_net.ga2.no_ji.jcom.IDispatch;
import jp.ne.so_net.ga2.no_ji.jcom.JComException;

import org.apache.log4j.Logger;

/**
 * Visio代理:通过JCom的IDispatch驱动Visio,新建UML文档,放入图形,设置文档属性并保存
 */
public class VisioAgent {

	private static final Logger log = Logger.getLogger(VisioAgent.class);

	//UML模板和模具(公制):活动图模具,静态结构模具(接口)
	private static final String UML_TEMPLATE = "UMLMOD_M.VST"; //$NON-NLS-1$
	/**
	 * Order matters: the stencil index column of UML_MASTERS ("0" or "1") points into the stencils
	 * array, which loadUMLVSSLibrary fills in this same order.
	 */
	private static final String[] UML_STENCILS = { "UMLACT_M.VSS", "UMLSTC_M.VSS" }; //$NON-NLS-1$ //$NON-NLS-2$
	//Documents.OpenEx的打开方式:visOpenRO | visOpenDocked
	private static final int OPEN_STENCIL = 2 | 4;
	//图形类型,模具序号,主控形状名,User.UMLShapeType;末行为线段
	private static final String[][] UML_MASTERS = { { "2", "0", "State", "61" },
			{ "77", "0", "Decision", "62" }, { "10", "0", "Initial State", "42" },
			{ "12", "0", "Final State", "43" }, { "63", "0", "Swimlane", "63" },
			{ "76", "1", "Interface", "76" }, { "", "0", "Control Flow", "88" } };
	//图形类型,控制点上、下、左、右对应的Visio连接点(与PrinterBizImpl.getRealLinePosition的取法一致)
	private static final String[][] CONNECTION_POINTS = { { "2", "X1", "X2", "X3", "X4" },
			{ "77", "X1", "X2", "X3", "X4" }, { "10", "X2", "X4", "X1", "X3" },
			{ "12", "X2", "X4", "X1", "X3" }, { "76", "X5", "X11", "X9", "X10" } };

	private IDispatch visioApp;
	private IDispatch document;
	private IDispatch page;
	/**
	 * Null until loadUMLVSSLibrary runs; drop indexes it, so shapes cannot be added before the
	 * stencils are opened.
	 */
	private IDispatch[] stencils;
	//页面高度(像素),Visio的Y坐标自页面底部向上
	private int maxPix;
	/**
	 * Dots per inch, read once per instance; toMM divides by it, so at 96 dpi a 96-pixel length
	 * becomes 25.4 mm.
	 */
	private int resolution = Toolkit.getDefaultToolkit().getScreenResolution();

	public VisioAgent(IDispatch visioApp, boolean visible) throws JComException {
		this.visioApp = visioApp;
		// Visibility of the Visio window is fixed here, before any document is created.
		visioApp.put("Visible", Boolean.valueOf(visible)); //$NON-NLS-1$
	}

	/**
	 * 新建UML文档,取其第一页
	 */
	public void addUMLDocument() throws JComException {
		IDispatch documents = (IDispatch) visioApp.get("Documents"); //$NON-NLS-1$
		// The template name is passed as is, so Visio must be able to find it in its own search
		// paths.
		document = (IDispatch) documents.method("Add", new Object[] { UML_TEMPLATE }); //$NON-NLS-1$
		IDispatch pages = (IDispatch) document.get("Pages"); //$NON-NLS-1$
		// COM collections here are 1-based, so Item(1) is the first page, which all later drops go
		// to.
		page = (IDispatch) pages.method("Item", new Object[] { Integer.valueOf(1) }); //$NON-NLS-1$
	}

	/**
	 * 打开UML模具
	 */
	public void loadUMLVSSLibrary() throws JComException {
		IDispatch documents = (IDispatch) visioApp.get("Documents"); //$NON-NLS-1$
		stencils = new IDispatch[UML_STENCILS.length];
		for (int i = 0; i < UML_STENCILS.length; i++) {
			// Each stencil is opened with flags 6 (2|4), and its handle is kept at the same index
			// as its name.
			stencils[i] = (IDispatch) documents.method("OpenEx", //$NON-NLS-1$
					new Object[] { UML_STENCILS[i], Integer.valueOf(OPEN_STENCIL) });
		}
	}

	/**
	 * @return 所有图形右下角的最大坐标(像素)
	 */
	public Dimension getMaxSize(List<IShape> shapes) {
		// An empty list gives 0 x 0. Width and height are maximised independently, so they may
		// come from different shapes.
		Dimension size = new Dimension();
		for (IShape shape : shapes) {
			Point2D p = shape.getMaxNumberByType(IShape.MAX_DOWN_RIGHT_POINT);
			// Rounds up, so a corner at x 120.3 counts as 121 and the page is never smaller than
			// the drawing.
			size.width = Math.max(size.width, (int) Math.ceil(p.getX()));
			size.height = Math.max(size.height, (int) Math.ceil(p.getY()));
		}
		return size;
	}

	/**
	 * 设置页面大小(毫米)
	 */
	public void setPageSize(double width, double height) throws JComException {
		IDispatch pageSheet = (IDispatch) page.get("PageSheet"); //$NON-NLS-1$
		// The number is joined with its unit, e.g. 210.0 gives "210.0 mm", and written as a
		// formula so Visio reads the unit.
		setCell(pageSheet, "PageWidth", width + " mm"); //$NON-NLS-1$ //$NON-NLS-2$
		setCell(pageSheet, "PageHeight", height + " mm"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setMaxPix(int maxPix) {
		this.maxPix = maxPix;
	}

	/**
	 * 先放节点,再放线段并把线段两端粘到所连节点上
	 */
	public void addIShapes(List<IShape> shapes) throws JComException {
		// Nodes go first so every Visio shape a line may glue to exists; the map is keyed by
		// IShape, so the shapes' equals and hashCode decide lookups.
		Map<IShape, IDispatch> nodes = new HashMap<IShape, IDispatch>();
		for (IShape shape : shapes) {
			if (!(shape instanceof AbstractLineShape)) {
				nodes.put(shape, addNode(shape));
			}
		}
		// Second pass: lines are dropped only after all nodes, so glue can find both ends.
		for (IShape shape : shapes) {
			if (shape instanceof AbstractLineShape) {
				addLine((AbstractLineShape) shape, nodes);
			}
		}
	}

	private IDispatch addNode(IShape shape) throws JComException {
		// Every shape that is neither a line nor an ellipse must be an AbstractRectangleShape, or
		// this cast throws.
		Rectangle2D bounds = shape instanceof AbstractEllipseShape ? ((AbstractEllipseShape) shape)
				.getEllipse().getFrame() : ((AbstractRectangleShape) shape).getRectangle();
		// The master is dropped at the origin, then moved and sized through its cells.
		IDispatch vs = drop(shape);
		// PinX、PinY为图形中心
		setCell(vs, "PinX", toMM(bounds.getCenterX())); //$NON-NLS-1$
		// Y is flipped because Visio measures up from the page bottom: with maxPix 600 and a
		// centre at y 100 the pin sits 500 pixels up.
		setCell(vs, "PinY", toMM(maxPix - bounds.getCenterY())); //$NON-NLS-1$
		setCell(vs, "Width", toMM(bounds.getWidth())); //$NON-NLS-1$
		setCell(vs, "Height", toMM(bounds.getHeight())); //$NON-NLS-1$
		return vs;
	}

	private void addLine(AbstractLineShape line, Map<IShape, IDispatch> nodes) throws JComException {
		IDispatch vs = drop(line);
		Line2D.Double l = line.getMline();
		setCell(vs, "BeginX", toMM(l.x1)); //$NON-NLS-1$
		setCell(vs, "BeginY", toMM(maxPix - l.y1)); //$NON-NLS-1$
		setCell(vs, "EndX", toMM(l.x2)); //$NON-NLS-1$
		setCell(vs, "EndY", toMM(maxPix - l.y2)); //$NON-NLS-1$
		// 几何顶点(相对起点):直线两点,水平折线先横后竖,垂直折线先竖后横
		double[] xs = { l.x1, l.x2 };
		double[] ys = { l.y1, l.y2 };
		// Example: a horizontal fold line from (10,20) to (50,80) gets vertices (10,20), (50,20),
		// (50,80), i.e. across first, then down.
		if (line.getShape_type() == IShape.TYPE_HFOLDLINE) {
			xs = new double[] { l.x1, l.x2, l.x2 };
			ys = new double[] { l.y1, l.y1, l.y2 };
		} else if (line.getShape_type() == IShape.TYPE_VFOLDLINE) {
			xs = new double[] { l.x1, l.x1, l.x2 };
			ys = new double[] { l.y1, l.y2, l.y2 };
		}
		for (int i = 0; i < xs.length; i++) {
			setCell(vs, "Geometry1.X" + (i + 1), toMM(xs[i] - l.x1)); //$NON-NLS-1$
			// Offsets are taken from the start point, and the Y offset is negated for Visio's
			// upward axis, so the example above gives X 0, 40, 40 and Y 0, 0, -60 pixels before
			// conversion.
			setCell(vs, "Geometry1.Y" + (i + 1), toMM(l.y1 - ys[i])); //$NON-NLS-1$
		}
		// The array is indexed by CTRLID_FIRST and CTRLID_SECOND and holds the shape attached at
		// that end, or null.
		Object[] objs = (Object[]) line.getConnectionRelationObject();
		glue(vs, "BeginX", (IShape) objs[IShape.CTRLID_FIRST], line, IShape.CTRLID_FIRST, nodes); //$NON-NLS-1$
		glue(vs, "EndX", (IShape) objs[IShape.CTRLID_SECOND], line, IShape.CTRLID_SECOND, nodes); //$NON-NLS-1$
	}

	/**
	 * 把线段的一端粘到节点上与之相连的控制点所对应的Visio连接点
	 */
	private void glue(IDispatch vs, String cell, IShape node, AbstractLineShape line, int linePointId,
			Map<IShape, IDispatch> nodes) throws JComException {
		// An end without a node gets no glue and keeps the position written above.
		String point = node == null ? null : getConnectionPoint(node, line, linePointId);
		// A node that was not in the shapes list was never dropped, so there is nothing to glue to
		// and the end stays free.
		if (point == null || !nodes.containsKey(node)) {
			return;
		}
		// The node's connection cell, e.g. "Connections.X3", is the target; GlueTo is called on
		// the line's BeginX or EndX cell.
		IDispatch target = (IDispatch) nodes.get(node).method("Cells", //$NON-NLS-1$
				new Object[] { "Connections." + point }); //$NON-NLS-1$
		((IDispatch) vs.method("Cells", new Object[] { cell })).method("GlueTo", new Object[] { target }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * 节点上与线段此端相连的控制点(上,下,左,右)所对应的Visio连接点
	 */
	@SuppressWarnings("unchecked")
	private String getConnectionPoint(IShape node, AbstractLineShape line, int linePointId) {
		// Node types missing from CONNECTION_POINTS give null here, so the loop then finds nothing
		// and the end is left unglued.
		String[] points = getRow(CONNECTION_POINTS, node.getShape_type());
		for (ConnectionRelation cr : (List<ConnectionRelation>) node.getConnectionRelationObject()) {
			// A match needs the same line, the same line end and a control point inside the
			// up-to-right range.
			if (points != null && cr.getShape().equals(line) && cr.getLinePointId() == linePointId
					&& cr.getCtrlId() >= IShape.CTRLID_UP && cr.getCtrlId() <= IShape.CTRLID_RIGHT) {
				// The control point id is used directly as a column index into the row, whose
				// column 0 holds the shape type.
				return points[cr.getCtrlId()];
			}
		}
		return null;
	}

	/**
	 * 从UML模具取主控形状放到页面上,写入UML图形类型、文本和图形ID(Data2)
	 */
	private IDispatch drop(IShape shape) throws JComException {
		// Line shapes never match, because the line row's type column is empty and String.valueOf
		// of an int is never empty; they, like any unlisted node type, fall back to the last row.
		String[] m = getRow(UML_MASTERS, shape.getShape_type());
		if (m == null) {
			m = UML_MASTERS[UML_MASTERS.length - 1];
		}
		// m[1] picks the stencil, m[2] is the master's name within it.
		IDispatch masters = (IDispatch) stencils[Integer.parseInt(m[1])].get("Masters"); //$NON-NLS-1$
		IDispatch master = (IDispatch) masters.method("Item", new Object[] { m[2] }); //$NON-NLS-1$
		IDispatch vs = (IDispatch) page.method("Drop", //$NON-NLS-1$
				new Object[] { master, Double.valueOf(0), Double.valueOf(0) });
		setCell(vs, "User.UMLShapeType", m[3]); //$NON-NLS-1$
		vs.put("Text", shape.getText()); //$NON-NLS-1$
		// The shape id is stored as text in Data2, so each Visio shape can be traced back to its
		// source shape.
		vs.put("Data2", String.valueOf(shape.getShape_id())); //$NON-NLS-1$
		return vs;
	}

	/**
	 * Types are compared as strings, so type 77 becomes "77" and matches the Decision row; null
	 * when no row has that type.
	 */
	private static String[] getRow(String[][] table, int shapeType) {
		for (String[] row : table) {
			if (row[0].equals(String.valueOf(shapeType))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Writing the Formula rather than a plain value lets strings such as "12.5 mm" keep their
	 * unit.
	 */
	private void setCell(IDispatch shape, String cellName, String formula) throws JComException {
		((IDispatch) shape.method("Cells", new Object[] { cellName })).put("Formula", formula); //$NON-NLS-1$
	}

	private String toMM(double pix) {
		// The product is a double, so the division by the int resolution keeps its fraction;
		// negative pixels give negative millimetres.
		return (25.4d * pix) / resolution + " mm"; //$NON-NLS-1$
	}

	public void addCompany(String company) throws JComException {
		// The document property setters all need addUMLDocument to have run first, or document is
		// still null.
		document.put("Company", company); //$NON-NLS-1$
	}

	public void addTitle(String title) throws JComException {
		document.put("Title", title); //$NON-NLS-1$
	}

	public void addCreator(String creator) throws JComException {
		document.put("Creator", creator); //$NON-NLS-1$
	}

	public void addCategory(String category) throws JComException {
		document.put("Category", category); //$NON-NLS-1$
	}

	public void addDescription(String description) throws JComException {
		document.put("Description", description); //$NON-NLS-1$
	}

	public void save(String absolutePath) throws JComException {
		log.debug("save visio:" + absolutePath); //$NON-NLS-1$
		// Saves under the given path; the document stays open in Visio afterwards.
		document.method("SaveAs", new Object[] { absolutePath }); //$NON-NLS-1$
	}
}
