/*
 * A Swing canvas that holds the diagram's shapes and selection, paints them under a zoom scale and
 * connects to undo. allShapes is the model list. postEdit saves a copy of it for undo, and "undo"
 * or "redo" events from the manager clear the selection. Each paint sorts the shapes again into
 * swimlanes, other shapes, lines and selected shapes, then draws the selection box on top. Zoom
 * changes scale in steps of 0.25 between 0.5 and 2, resizes the panel and scrolls so the view
 * stays in proportion. backStack holds shapes removed by clearAllShapes so that backShapes can
 * restore them.
 */
package com.printer.gui;

import com.printer.custom.DrawPanelEdit;
import com.printer.custom.SelectRectangle;
import com.printer.custom.UndoableEditManager;
import com.printer.model.IShape;
import com.printer.model.abstr.AbstractLineShape;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * 绘图面板
 */
public class DrawPanel extends JPanel {

	/**
	 * Preferred size at scale 1.0; changeSize multiplies it by scale, so at 1.5 the panel is 3000
	 * by 2250.
	 */
	public static final int WEIGHT = 2000;
	public static final int HEIGHT = 1500;

	private static final long serialVersionUID = 557888089061567896L;

	// 所有的图形
	private List<IShape> allShapes = null;
	// 被选中的图形
	private List<IShape> currentSelectShapes = new ArrayList<IShape>();
	// 框
	private SelectRectangle selectRectangle = new SelectRectangle(0, 0, 0, 0);

	/* 重绘时显示的图像 */
	// 直线
	private List<IShape> displayPool_1 = new ArrayList<IShape>();
	// 被选中的
	private List<IShape> displayPool_2 = new ArrayList<IShape>();
	// 不被选中的
	private List<IShape> displayPool_3 = new ArrayList<IShape>();

	// 矩形虚线框
	private Stroke mouseRectangleStroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0,
			new float[] { 0, 2, 0, 2 }, 0);
	// 最大后退次数
	public static int BACKSTACK_MAX_NUM = 5;

	// 后退图形集合
	private Stack<Object> backStack = null;

	// 缩放比例
	protected double scale = 1.0;

	// log4j
	private Logger log = Logger.getLogger(DrawPanel.class);

	// 撤消/重做管理器
	private UndoableEditManager undoManager = new UndoableEditManager();

	/*
	 * 复制粘贴
	 */
	public static DataFlavor SHAPE_LIST_FLAVOR;
	public static final KeyStroke COPY_KEY = KeyStroke.getKeyStroke("control C");
	public static final KeyStroke PASTE_KEY = KeyStroke.getKeyStroke("control V");
	public static final KeyStroke CUT_KEY = KeyStroke.getKeyStroke("control X");
	public static final KeyStroke SELECT_ALL = KeyStroke.getKeyStroke("control A");
	// 清除选中
	public static final KeyStroke CLEAR_SELECT = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	public static final KeyStroke DELETE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
	public static final KeyStroke SAVE_KEY = KeyStroke.getKeyStroke("control S");

	// 缩小最小倍数
	private double minScale = 0.5;
	// 放大最大倍数
	private double maxScale = 2;
	// 打开文件名称
	private String fileName = DEDAULT_NAME;
	// 默认名
	public static final String DEDAULT_NAME = "未命名";

	static {
		try {
			// If this fails, SHAPE_LIST_FLAVOR stays null and only a message is printed.
			SHAPE_LIST_FLAVOR = new java.awt.datatransfer.DataFlavor(
					"application/x-java-serialized-object; class = java.util.ArrayList");
		} catch (Exception e) {
			System.out.print("粘贴板载入失败!");
		}
	}

	/**
	 * 是否允许滚轮缩放
	 */
	protected boolean actionFlag = true;

	public DrawPanel(boolean showCtrlPoint) {
		setPreferredSize(new Dimension(WEIGHT, HEIGHT));
		allShapes = new ArrayList<IShape>();
		backStack = new Stack<Object>();
		setAutoscrolls(true);

		/*
		 * 管理器修改消息
		 */
		undoManager.addPropertyChangeListener(new PropertyChangeListener() {
			/*
			 * 修改事件触发函数
			 */
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				String name = evt.getPropertyName();
				// Fired by UndoableEditManager after a real undo or redo. The selection flags and
				// list from before the undo are cleared here.
				if (name.equals("undo") || name.equals("redo")) {
					// 回退
					clearCurrentSelectShapes();
				}
			}
		});

		/*
		 * 鼠标移动事件
		 */
		this.addMouseMotionListener(new MouseAdapter() {
			/*
			 * 鼠标事件
			 */
			@Override
			public void mouseDragged(MouseEvent e) {
				// A 1 by 1 box at the mouse point makes the enclosing viewport scroll when a drag
				// goes past the visible edge.
				Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
				JPanel jp = (JPanel) e.getSource();
				jp.scrollRectToVisible(r);
			}
		});

		/*
		 * 缩放
		 */
		addMouseWheelListener(new MouseWheelListener() {
			/*
			 * 滚动事件
			 */
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// 滚轮向下滚为1,向上滚为-1。
				if (e.getModifiers() == MouseEvent.CTRL_MASK && actionFlag) {
					int rotation = e.getWheelRotation();
					int amount = e.getScrollAmount();
					double oldScale = scale;
					if (amount % 2 != 0) {
						amount--;
					}
					// Only a rotation of exactly 1 or -1 changes scale, by 0.25 per event. At 2.0
					// a further step would give 2.25, which is above maxScale, so scale stays at
					// 2.0.
					if (rotation == 1) { // 放大
						double s = scale + 0.25;
						if (s >= minScale && s <= maxScale) {
							scale += 0.25;
						}
					} else if (rotation == -1) {
						double s = scale - 0.25;
						if (s >= minScale && s <= maxScale) {
							scale -= 0.25;
						}
					}
					refleshShapeInfo();
					changeSize(oldScale);
				}
			}
		});
	}

	/**
	 * 改变大小
	 * 
	 * @param oldScale
	 */
	private void changeSize(double oldScale) {
		refleshShapeInfo();
		// 定位
		Rectangle visibleRect = getVisibleRect();
		// The view's top-left corner is moved in proportion to the scale. With x = 400, oldScale
		// 1.0 and scale 1.25, x becomes 500, so the same point of the model stays at the left
		// edge.
		visibleRect.setLocation((int) (visibleRect.x / oldScale * scale),
				(int) (visibleRect.y / oldScale * scale));
		this.setPreferredSize(new Dimension((int) (WEIGHT * scale), (int) (HEIGHT * scale)));
		scrollRectToVisible(visibleRect);
		// revalidate lets the enclosing scroll pane pick up the new preferred size.
		revalidate();
		repaint();
	}

	/**
	 * 清楚所有action
	 */
	public void removeAllEdit() {
		undoManager.removeAllEdit();
	}

	/**
	 * 放大
	 */
	public void zoomIn() {
		double oldScale = scale;
		double s = scale + 0.25;
		// At the 2.0 limit scale stays the same, but changeSize still runs with equal old and new
		// scales.
		if (s >= minScale && s <= maxScale) {
			scale += 0.25;
		}
		changeSize(oldScale);
	}

	/**
	 * 缩小
	 */
	public void zoomOut() {
		double oldScale = scale;
		double s = scale - 0.25;
		if (s >= minScale && s <= maxScale) {
			scale -= 0.25;
		}
		changeSize(oldScale);
	}

	/**
	 * 保存当前状态到撤消管理器
	 */
	public void postEdit() {
		// Call this before changing the shapes: the edit copies the current lists as the state
		// that undo goes back to.
		DrawPanelEdit dpEdit = new DrawPanelEdit(this);
		undoManager.postEidht(dpEdit);
	}

	/**
	 * 重绘
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// 缩放
		g2.scale(scale, scale);
		toPaint(g2, true);
		// 缩放
		g2.scale(1 / scale, 1 / scale);
	}

	/**
	 * @param g2
	 * @param showCtrlPoint
	 */
	public void toPaint(Graphics2D g2, boolean showCtrlPoint) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, // 使笔触的锯齿更平滑
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The pools are cleared at both start and end, so they hold shapes only during one paint.
		displayPool_1.clear();
		displayPool_2.clear();
		displayPool_3.clear();

		// 将图片分层，线层，选择层，其他
		for (IShape sp : allShapes) {
			// Selection wins over the line check, so a selected line draws in the top layer.
			// Order: swimlanes during this loop, then other shapes, then lines, then selected
			// shapes, each drawn over the last.
			if (sp.isSelected()) {
				displayPool_2.add(sp);
			} else if (sp instanceof AbstractLineShape) {
				displayPool_1.add(sp);
			} else if (sp.getShape_type() == IShape.TYPE_SWINLANE) {
				sp.draw(g2, showCtrlPoint);
			} else {
				displayPool_3.add(sp);
			}
		}

		// 绘制其他层图片
		for (IShape sp : displayPool_3) {
			sp.draw(g2, showCtrlPoint);
		}

		// 绘制线层图片
		for (IShape sp : displayPool_1) {
			sp.draw(g2, showCtrlPoint);
		}

		// 绘制选择层图片
		for (IShape sp : displayPool_2) {
			sp.draw(g2, showCtrlPoint);
		}

		/*
		 * 绘制选中框
		 */
		g2.setStroke(mouseRectangleStroke); // 使用虚线
		// The box is drawn only when both width and height are non-zero, so a plain click with no
		// drag shows nothing.
		if (selectRectangle != null && selectRectangle.width != 0 && selectRectangle.height != 0) {
			Color color = g2.getColor(); // 保存画笔颜色和alpha值
			Composite oldComposite = g2.getComposite();
			// The fill is drawn at 40% alpha, then a solid 2-pixel outline. The old composite and
			// color are put back afterwards.
			Composite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f);
			g2.setComposite(composite);
			g2.setPaint(new Color(51, 153, 255));
			g2.fill(selectRectangle);
			g2.setStroke(new BasicStroke(2));
			g2.draw(selectRectangle);
			g2.setComposite(oldComposite);
			g2.setColor(color); // 恢复画笔颜色
		}
		// Returns the stroke to the default width of 1 for later drawing.
		g2.setStroke(new BasicStroke()); // 还原线段宽度

		/* 清空显示数据 */
		displayPool_1.clear();
		displayPool_2.clear();
		displayPool_3.clear();
	}

	/**
	 * 更新元素信息
	 */
	private void refleshShapeInfo() {
		int total = 0;

		int begin = 0;
		int end = 0;
		int inter = 0;
		int line = 0;
		int state = 0;

		int swimlane = 0;

		// Only the six listed types are counted; a shape of any other type is skipped by the
		// switch.
		for (IShape shape : allShapes) {
			switch (shape.getShape_type()) {
			case IShape.TYPE_LINE:
			case IShape.TYPE_HFOLDLINE:
			case IShape.TYPE_VFOLDLINE:
				line++;
				break;
			case IShape.TYPE_INTERFACE:
				inter++;
				break;
			case IShape.TYPE_STATE:
				state++;
				break;
			case IShape.TYPE_BEGIN:
				begin++;
				break;
			case IShape.TYPE_END:
				end++;
				break;
			case IShape.TYPE_SWINLANE:
				swimlane++;
				break;
			}
		}
		total = begin + end + inter + line + state + swimlane;
		String info = "总数:" + total;

		// Truncated to a whole percent, so a scale of 1.25 gives 125.
		int percent = (int) (scale * 100);
		info += ("    " + percent + "%");
	}

	/**
	 * 清空选择
	 */
	private void clearCurrentSelectShapes() {
		// Clears each shape's flag, then empties the same list object in place instead of
		// replacing it.
		for (IShape sp : currentSelectShapes) {
			sp.setSelected(false);
		}
		currentSelectShapes.clear();
	}

	/**
	 * 设置所有的图形不选中
	 */
	public void reSetAllShapes() {
		// Only the shapes' flags change; currentSelectShapes keeps its entries.
		for (IShape sp : allShapes) {
			sp.setSelected(false);
		}
	}

	/**
	 * 选中
	 */
	public void setShapeSelected(List<String> shapesId) {
		// Matches by the string form of each shape id. Shapes not listed keep their current flag,
		// since nothing is deselected here.
		for (IShape shape : allShapes) {
			String id = String.valueOf(shape.getShape_id());
			for (String s : shapesId) {
				if (s.equals(id)) {
					shape.setSelected(true);
				}
			}
		}
	}

	/**
	 * 取得所有图形
	 * 
	 * @return
	 */
	public List<IShape> getAllShapes() {
		return allShapes;
	}

	/**
	 * 设置所有图形
	 */
	public void setAllShapes(List<IShape> allShapes) {
		// A null argument becomes an empty list. Any other list is kept as given, not copied.
		if (allShapes == null) {
			allShapes = new ArrayList<IShape>();
		}
		this.allShapes = allShapes;
		for (IShape sp : allShapes) {
			sp.setSelected(false);
		}
		// 重新设置连接关系
		this.initShapesConnectionRelations(allShapes);
		refleshShapeInfo();

		// Focus is requested only when the panel is visible and does not already have it.
		if (this.isVisible() && !this.isFocusOwner()) {
			this.requestFocusInWindow();
		}
		repaint();
	}

	/**
	 * 重新初始化shape之间的关系
	 * 
	 * @param allShapes
	 * @return
	 */
	private List<IShape> initShapesConnectionRelations(List<IShape> allShapes) {
		// For each line shape, collects the IShape entries in its relation array. If fewer than
		// two are found, addConnectLine is called with that line on every shape in the list, the
		// line itself included.
		for (IShape sp : allShapes) {
			if (sp instanceof AbstractLineShape) {
				Object[] objs = (Object[]) sp.getConnectionRelationObject();
				List<IShape> relation = new ArrayList<IShape>();
				for (int i = 0; i < objs.length; i++) {
					if (objs[i] != null && objs[i] instanceof IShape) {
						relation.add((IShape) objs[i]);
					}
				}
				for (IShape shape : allShapes) {
					if (!(sp instanceof AbstractLineShape) && (relation.size() < 2)) {
						shape.addConnectLine(sp);
					}
					if (relation.size() < 2) {
						shape.addConnectLine(sp);
					}
				}
			}
		}
		return allShapes;
	}

	/**
	 * 清空所有图形
	 */
	public void clearAllShapes() {
		// Shapes are pushed one at a time in list order, so backShapes pops the last shape first.
		// allShapes is then replaced by a new empty list.
		for (IShape sp : allShapes) {
			backStack.push(sp);
		}
		allShapes = new ArrayList<IShape>();
		refleshShapeInfo();
		repaint();
	}

	/**
	 * 撤消
	 */
	public void backShapes() {
		log.debug("DrawPanel.backShapes()");
		// Every shape is deselected even when the stack is empty.
		reSetAllShapes();
		if (backStack.empty()) {
			log.debug("no back shape!");
			return;
		}
		Object obj = backStack.pop();
		// A popped List is added to allShapes and also becomes the selection list itself. Its
		// shapes' flags are not set here. A single shape brings back only that one, so restoring n
		// cleared shapes takes n calls.
		if (obj instanceof List) {
			allShapes.addAll((Collection<? extends IShape>) obj);
			currentSelectShapes = (List<IShape>) obj;
		} else if (obj instanceof IShape) {
			allShapes.add((IShape) obj);
		}
		repaint();
	}

	/**
	 * @return the currentSelectShapes
	 */
	public List<IShape> getCurrentSelectShapes() {
		return currentSelectShapes;
	}

	/**
	 * @param currentSelectShapes
	 *            the currentSelectShapes to set
	 */
	public void setCurrentSelectShapes(List<IShape> currentSelectShapes) {
		// Replaces the list without changing any shape's selected flag.
		this.currentSelectShapes = currentSelectShapes;
		repaint();
	}

	/**
	 * @return the undoManager
	 */
	public UndoableEditManager getUndoManager() {
		return undoManager;
	}

	/**
	 * 设置缩放比例
	 * 
	 * @param scale
	 */
	public void setScale(double scale) {
		// Sets only the field: unlike zoomIn and zoomOut, it does not resize or repaint.
		this.scale = scale;
	}

	/**
	 * 取得文件名
	 * 
	 * @return
	 */
	public String getFileName() {
		// Starts as DEDAULT_NAME.
		return fileName;
	}

}
