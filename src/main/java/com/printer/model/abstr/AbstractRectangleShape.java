/*
 * A rectangular diagram shape that can be dragged, resized by four edge handles, nudged with the
 * arrow keys, and linked to line shapes. Each handle is an 8x8 square placed C_H_W before a side
 * midpoint and rebuilt from the rectangle on every call, so handles never go stale. addConnectLine
 * records a ConnectionRelation for each attached line end. changeControlPoint, run from draw,
 * setRectangle and removeAllConnectionRelation, snaps those ends back onto their recorded side
 * midpoints, so lines follow the rectangle after moves and resizes. contains(Point) counts the
 * handles as part of the shape.
 */
package com.printer.model.abstr;

import com.printer.model.ConnectionRelation;
import com.printer.model.IShape;
import com.printer.model.impl.SwimlaneShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixvavex.tcder.util.RandomHelper;

public class AbstractRectangleShape implements IShape {

	private static final long serialVersionUID = -7453461640366049939L;

	protected int shape_type = -10;
	
	/**
	 * The random id is narrowed with intValue before being stored, so shape_id always lies within
	 * int range.
	 */
	protected long shape_id = RandomHelper.getLongID().intValue();
	
	protected String text = "AbstractRectangleShape";
	
	protected boolean selected = false;

	protected Rectangle2D.Double rectangle = null;

	/**
	 * Holds one entry per attached line end, recording which side of the rectangle the end sits on
	 * and which end of the line it is.
	 */
	protected List<ConnectionRelation> connectionRelationObject = null;

	/**
	 * Screen dots per inch, read from the default toolkit by the no-arg constructor; the copy
	 * constructor leaves it at 0.
	 */
	private int resolution;
	
	/**
	 * A new shape starts selected, 70 wide and 500 high at the origin.
	 */
	public AbstractRectangleShape() {
		this.selected = true;
		rectangle = new Rectangle2D.Double(0, 0, 70, 500);
		connectionRelationObject = new ArrayList<ConnectionRelation>();
		resolution = Toolkit.getDefaultToolkit().getScreenResolution();
	}
	
	/**
	 * Copies bounds, text and type only. The connection list starts empty, and the field
	 * initializer draws a fresh shape_id, so the copy is not linked to any line.
	 */
	public AbstractRectangleShape(AbstractRectangleShape shape) {
		this.selected = true;
		this.rectangle = new Rectangle2D.Double(shape.getRectangle().x,
				shape.getRectangle().y, shape.getRectangle().width, shape
						.getRectangle().height);
		this.text = shape.text;
		this.shape_type = shape.getShape_type();
		this.connectionRelationObject = new ArrayList<ConnectionRelation>();
	}

	/**
	 * 
	*方法描述: 改变控制点
	*@return void
	 */
	protected void changeControlPoint() {
		// Relations are only added by addConnectLine, which has already cast each shape to
		// AbstractLineShape, so this cast holds for them.
		for (ConnectionRelation cr : connectionRelationObject) {
			changeLinePoint(cr.getLinePointId(),
					(AbstractLineShape) cr.getShape(), cr.getCtrlId());
		}
	}

	/**
	 * 
	*方法描述: 获取控制点标识
	*@param fx 线点横坐标
	*@param fy 线点纵坐标
	*@return int
	 */
	private int getCtrlPoint(int fx, int fy) {
		// Splits the rectangle into four triangles meeting at the centre and tries them in the
		// order up, down, left, right; the first triangle or handle square containing the point
		// wins. For a rectangle (0,0,70,500) the centre is (35,250); (35,10) lies in the top
		// triangle and gives UP, while (5,250) misses the top and bottom triangles and falls in
		// the left one, giving LEFT.
		int x = (int) rectangle.x;
		int y = (int) rectangle.y;
		int w = (int) rectangle.width;
		int h = (int) rectangle.height;
		Point topLeft = new Point(x, y);// 左上角
		Point bottomLeft = new Point(x, y + h);// 左下角
		Point bottomRight = new Point(x + w, y + h);// 右下角
		Point topRight = new Point(x + w, y);// 右上角
		Point center = new Point((topLeft.x + bottomRight.x) / 2,
				(topLeft.y + bottomRight.y) / 2);// 中心点
		Rectangle up = getUp();
		Rectangle down = getDown();
		Rectangle left = getLeft();
		Rectangle right = getRight();
		Polygon rg = null;
		Point point = new Point(fx, fy);
		rg = new Polygon();
		rg.addPoint(topRight.x, topRight.y);
		rg.addPoint(topLeft.x, topLeft.y);
		rg.addPoint(center.x, center.y);
		if (rg.contains(point) || up.contains(point)) {
			// 上
			return IShape.CTRLID_UP;
		}
		rg = new Polygon();
		rg.addPoint(bottomLeft.x, bottomLeft.y);
		rg.addPoint(bottomRight.x, bottomRight.y);
		rg.addPoint(center.x, center.y);
		if (rg.contains(point) || down.contains(point)) {
			// 下
			return IShape.CTRLID_DOWN;
		}
		rg = new Polygon();
		rg.addPoint(topLeft.x, topLeft.y);
		rg.addPoint(bottomLeft.x, bottomLeft.y);
		rg.addPoint(center.x, center.y);
		if (rg.contains(point) || left.contains(point)) {
			// 左
			return IShape.CTRLID_LEFT;
		}
		rg = new Polygon();
		rg.addPoint(bottomRight.x, bottomRight.y);
		rg.addPoint(topRight.x, topRight.y);
		rg.addPoint(center.x, center.y);
		if (rg.contains(point) || right.contains(point)) {
			// 右
			return IShape.CTRLID_RIGHT;
		}
		// CTRLID_NULL means the point is in no region; changeLinePoint then leaves the line
		// untouched.
		return IShape.CTRLID_NULL;
	}

	/**
	 * 
	*方法描述: 移动线条点
	*@param linePointId 线点标识
	*@param lineShape 线条实现类
	*@param ctrlPoint 控制点标识
	*@return void
	 */
	protected void changeLinePoint(int linePointId, AbstractLineShape lineShape,
			int ctrlPoint) {
		double x = 0;
		double y = 0;
		Rectangle up = getUp();
		Rectangle down = getDown();
		Rectangle left = getLeft();
		Rectangle right = getRight();
		// Each handle is 8x8 with its corner at the midpoint minus C_H_W, so adding C_H_W gives the
		// side midpoint the line end snaps to.
		switch (ctrlPoint) {
		case IShape.CTRLID_UP:
			x = up.x + C_H_W;
			y = up.y + C_H_W;
			break;
		case IShape.CTRLID_DOWN:
			x = down.x + C_H_W;
			y = down.y + C_H_W;
			break;
		case IShape.CTRLID_LEFT:
			x = left.x + C_H_W;
			y = left.y + C_H_W;
			break;
		case IShape.CTRLID_RIGHT:
			x = right.x + C_H_W;
			y = right.y + C_H_W;
			break;
		default:
			return;
		}
		// CTRLID_FIRST moves the line's first end, CTRLID_SECOND its second end; other values move
		// nothing.
		switch (linePointId) {
		case IShape.CTRLID_FIRST:
			lineShape.mline.x1 = x;
			lineShape.mline.y1 = y;
			break;
		case IShape.CTRLID_SECOND:
			lineShape.mline.x2 = x;
			lineShape.mline.y2 = y;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean addConnectLine(IShape shape) {
		// Throws ClassCastException for any shape that is not an AbstractLineShape.
		AbstractLineShape las = (AbstractLineShape) shape;
		// 数据校验
		if (connectionRelationObject != null && connectionRelationObject.size() > 0) {
			for (Iterator iterator = connectionRelationObject.iterator(); iterator
							.hasNext();) {
				ConnectionRelation cr = (ConnectionRelation) iterator.next();
				if (cr != null)
					if (cr.getShape().equals(shape))
						return false;
			}
		}
		boolean start = true;
		boolean end = true;
		// The line's relation object is an array indexed by end id. A non-null IShape at index
		// CTRLID_FIRST marks the first end as taken; any other occupied slot marks the second end
		// as taken.
		Object[] obs = (Object[]) las.getConnectionRelationObject();
		for (int i = 0; i < obs.length; i++) {
			Object obj = obs[i];
			if (obj != null && obj instanceof IShape) {
				if (i == IShape.CTRLID_FIRST)
					start = false;
				else
					end = false;
			}
		}
		int fx = (int) las.mline.x1;
		int fy = (int) las.mline.y1;
		int sx = (int) las.mline.x2;
		int sy = (int) las.mline.y2;
		// Only one end is attached per call, and the first end is tried before the second. A line
		// from (10,10) to (300,300) over the rectangle (0,0,70,500) links its first end on the UP
		// side and has that end moved to the top midpoint.
		if (contains(new Point(fx, fy)) && start) {
			//首点链接
			int ctrlPoint = getCtrlPoint(fx, fy);
			this.changeLinePoint(IShape.CTRLID_FIRST, las, ctrlPoint);
			las.addConnectShape(this, IShape.CTRLID_FIRST);
			// The order is: snap the line end, tell the line about this shape, then record the
			// relation that later snaps will replay.
			connectionRelationObject.add(new ConnectionRelation(ctrlPoint, IShape.CTRLID_FIRST, las));
		} else if (contains(new Point(sx, sy)) && end) {
			//终点链接
			int ctrlPoint = getCtrlPoint(sx, sy);
			this.changeLinePoint(IShape.CTRLID_SECOND, las, ctrlPoint);
			las.addConnectShape(this, IShape.CTRLID_SECOND);
			connectionRelationObject.add(new ConnectionRelation(ctrlPoint, IShape.CTRLID_SECOND, las));
		} else {
			// Neither free end lies inside: nothing was linked.
			return false;
		}
		return true;
	}

	/**
	 * Rectangles take no shapes attached to them, so this always refuses.
	 */
	@Override
	public boolean addConnectShape(IShape shape, int pos) {
		return false;
	}
	
	/**
	 * Tests the body only; unlike contains(Point), the handle squares do not count here.
	 */
	@Override
	public IShape contains(MouseEvent e) {
		Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
		if (rectangle.contains(p))
			return this;
		return null;
	}

	@Override
	public boolean contains(Rectangle r) {
		Rectangle up = getUp();
		Rectangle down = getDown();
		Rectangle left = getLeft();
		Rectangle right = getRight();
		if (!r.contains(new Point2D.Double(up.x, up.y)))
			return false;
		if (!r.contains(new Point2D.Double(down.x, down.y)))
			return false;
		if (!r.contains(new Point2D.Double(left.x, left.y)))
			return false;
		if (!r.contains(new Point2D.Double(right.x, right.y)))
			return false;
		return true;
	}

	@Override
	public boolean contains(Point p) {
		// Handles stick out past the edges, so points slightly outside the body still hit.
		if (this.rectangle.contains(p))
			return true;
		//处理控制点
		Rectangle up = getUp();
		Rectangle down = getDown();
		Rectangle left = getLeft();
		Rectangle right = getRight();
		if (up.contains(p))
			return true;
		if (down.contains(p))
			return true;
		if (left.contains(p))
			return true;
		if (right.contains(p))
			return true;
		return false;
	}

	@Override
	public void draw(Graphics2D g, boolean showCtrlPoint) {
		// Line ends are snapped before painting, so they match the current bounds. The fill
		// appears only when the shape is selected, but the outline is always drawn in
		// DEFAULT_COLOR.
		this.changeControlPoint();
		if (selected) {
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED);
			g.fill(rectangle);
		} else {
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		g.setStroke(IShape.DEFAULT_STROKE);
		g.draw(rectangle);
		g.setColor(IShape.IShappeColor.DEFAULT_CTRL_COLOR);
		if (showCtrlPoint) {
			Rectangle up = getUp();
			Rectangle down = getDown();
			Rectangle left = getLeft();
			Rectangle right = getRight();
			g.draw(up);
			g.draw(down);
			g.draw(left);
			g.draw(right);
			g.fill(up);
			g.fill(down);
			g.fill(left);
			g.fill(right);
			g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		}
	}

	@Override
	public Object getConnectionRelationObject() {
		return connectionRelationObject;
	}

	@Override
	public int getCtrlPointId(Point p) {
		// Small rectangles can make handles overlap; ties resolve in the order right, down, up,
		// left, and a point on no handle means a body move.
		Rectangle up = getUp();
		Rectangle down = getDown();
		Rectangle left = getLeft();
		Rectangle right = getRight();
		// Ids here are the CTRL_*_MOVE codes that processCursorEvent(Point, int) takes. They differ
		// from the CTRLID_* side numbers used by getCtrlPoint and changeLinePoint.
		if (right.contains(p)) {//右
			return IShape.CTRL_RIGHT_MOVE;
		} else if (down.contains(p)) {//下
			return IShape.CTRL_DOWN_MOVE;
		} else if (up.contains(p)) {//上
			return IShape.CTRL_UP_MOVE;
		} else if (left.contains(p)) {//左
			return IShape.CTRL_LEFT_MOVE;
		}
		return IShape.CTRL_DEFAULT_MOVE;//中
	}

	@Override
	public Point2D getMaxNumberByType(int index) {
		// Returns one of nine anchor points: the corners, the side midpoints or the centre. Any
		// other index gives (0,0).
		double x = 0, y = 0;
		if (index == IShape.MAX_CENTER_POINT) {
			// MAX_CENTER_POINT is the centre, for example x 10 and width 70 give 45.
			x = (2 * rectangle.x + rectangle.width) / 2;
			y = (2 * rectangle.y + rectangle.height) / 2;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_DOWN_LEFT_POINT) {
			x = rectangle.x;
			y = rectangle.y + rectangle.height;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_DOWN_POINT) {
			x = rectangle.x + rectangle.width / 2;
			y = rectangle.y + rectangle.height;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_DOWN_RIGHT_POINT) {
			x = rectangle.x + rectangle.width;
			y = rectangle.y + rectangle.height;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_LEFT_POINT) {
			x = rectangle.x;
			y = rectangle.y + rectangle.height / 2;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_RIGHT_POINT) {
			x = rectangle.x + rectangle.width;
			y = rectangle.y + rectangle.height / 2;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_UP_LEFT_POINT) {
			x = rectangle.x;
			y = rectangle.y;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_UP_POINT) {
			x = rectangle.x + rectangle.width / 2;
			y = rectangle.y;
			return new Point2D.Double(x, y);
		}
		if (index == IShape.MAX_UP_RIGHT_POINT) {
			x = rectangle.x + rectangle.width;
			y = rectangle.y;
			return new Point2D.Double(x, y);
		}
		return new Point2D.Double();
	}

	@Override
	public long getShape_id() {
		return shape_id;
	}

	@Override
	public int getShape_type() {
		return shape_type;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void processCursorEvent(Point point, Point p) {
		// Translates by point minus p. For example, x 10 with point.x 50 and p.x 40 becomes 20.
		this.rectangle.x = this.rectangle.x + point.x - p.x;
		this.rectangle.y = this.rectangle.y + point.y - p.y;
	}

	/**
	 * 设定控制点处理
	 */
	@Override
	public void processCursorEvent(Point point, int ctrlId) {
		int x1 = point.x;
		int y1 = point.y;
		// For a body move the point is clamped to at least half the width and height, so a drag
		// toward the origin can never push the centre past the point where x or y would go
		// negative; the edge handles follow the point itself.
		if (ctrlId == IShape.CTRL_DEFAULT_MOVE) {
			x1 = (int) Math.max(rectangle.width / 2, x1);
			y1 = (int) Math.max(rectangle.height / 2, y1);
		}
		switch (ctrlId) {
		case IShape.CTRL_DEFAULT_MOVE:
			this.rectangle.x = x1 - (rectangle.getWidth() / 2);
			this.rectangle.y = y1 - (rectangle.getHeight() / 2);
			break;
		// Both branches compute height + (y - y1), which keeps the bottom edge fixed while the top
		// follows y1. For example, y 100 and height 200 dragged to y1 80 give y 80 and height 220.
		case IShape.CTRL_UP_MOVE:
			if (y1 < rectangle.y) {
				this.rectangle.height = (rectangle.y-y1)+this.rectangle.height;
			}else
				this.rectangle.height = this.rectangle.height - y1 + rectangle.y;
			this.rectangle.y = y1;
			break;
		case IShape.CTRL_DOWN_MOVE:
			// The top edge stays put and the bottom follows y1.
			this.rectangle.height = y1 - rectangle.y;
			break;
		case IShape.CTRL_LEFT_MOVE:
			// 保留至少20的宽度
			if (x1 > (rectangle.x + rectangle.width-20))
				break;
			if (x1 > rectangle.x) {
				this.rectangle.width = this.rectangle.width
						- (x1 - rectangle.x);
				this.rectangle.x = x1;
			}else{
				this.rectangle.width = this.rectangle.width
				+ (rectangle.x - x1);
				this.rectangle.x = x1;
			}
			break;
		case IShape.CTRL_RIGHT_MOVE:
				// 保留至少20的宽度
				if(x1 < rectangle.x+20)
					break;
				this.rectangle.width = x1-rectangle.x;
			
			break;
		default:
			break;
		}
	}

	@Override
	public void processKeyEvent(KeyEvent e, int type) {
		// Each arrow key moves the shape by 5 units, and type is not used. Other keys do nothing.
		if (KeyEvent.VK_UP == e.getKeyCode()) {
			this.rectangle.y = this.rectangle.y - 5;
		} else if (KeyEvent.VK_DOWN == e.getKeyCode()) {
			this.rectangle.y = this.rectangle.y + 5;
		} else if (KeyEvent.VK_LEFT == e.getKeyCode()) {
			this.rectangle.x = this.rectangle.x - 5;
		} else if (KeyEvent.VK_RIGHT == e.getKeyCode()) {
			this.rectangle.x = this.rectangle.x + 5;
		}
	}

	@Override
	public boolean removeAllConnectionRelation() {
		// Only this side's records are dropped; lines that point at this shape keep their own
		// references. The following changeControlPoint walks the now empty list.
		connectionRelationObject = new ArrayList<ConnectionRelation>();
		changeControlPoint();
		return true;
	}

	@Override
	public boolean removeConnectLine(IShape shape) {
		// The loop stops after the first match. Removing from the list and then continuing the
		// for-each would raise ConcurrentModificationException. The method returns true even when
		// no relation matched.
		for (ConnectionRelation cr : connectionRelationObject) {
			if (cr.getShape().equals(shape)) {
				connectionRelationObject.remove(cr);
				break;
			}
		}
		return true;
	}

	@Override
	public boolean removeShape(int pos) {
		return false;
	}

	@Override
	public void setSelected(boolean bool) {
		this.selected = bool;
	}

	@Override
	public void setShape_id(long id) {
		this.shape_id = id;
	}

	@Override
	public void setShape_type(int type) {
		this.shape_type = type;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	public Rectangle2D.Double getRectangle() {
		// Returns the live rectangle, so changes made through it move the shape, but attached
		// lines only catch up on the next draw.
		return rectangle;
	}

	public void setRectangle(Rectangle2D.Double rectangle) {
		this.rectangle = rectangle;
		this.changeControlPoint();
	}

	/**
	 * A horizontal-overlap test against a swimlane with strict comparisons. A lane spanning 0–100
	 * and this shape spanning 100–170 give false, and so do two shapes with equal left edges.
	 */
	public boolean existSubSystem(SwimlaneShape sw) {
		double swX1 = sw.getRectangle().x;
		double swX2 = sw.getRectangle().width+swX1;
		
		//以左边点为参考点 做判断
		double comperX1 = getRectangle().x;
		double comperX2 =getRectangle().width+comperX1;
		
		if(swX1 < comperX1 && comperX1 < swX2)
			return true;
		if(swX1>comperX1 && swX1<comperX2)
			return true;
		
		return false;
	}

	@Override
	public int getResolution() {
		return resolution;
	}

	@Override
	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public Rectangle getUp() {
		// The handle corner is the side midpoint minus C_H_W, truncated to int. For x 0 and width
		// 70, the midpoint x is 35. The other three getters place their squares the same way.
		int x = (int) ((rectangle.x + (rectangle.width / 2)) - C_H_W);
		int y = (int) (rectangle.y - C_H_W);
		return new Rectangle(x, y, 8, 8);
	}

	public Rectangle getDown() {
		int x = (int) ((rectangle.x + (rectangle.width / 2)) - C_H_W);
		int y = (int) ((rectangle.y + rectangle.height) - C_H_W);
		return new Rectangle(x, y, 8, 8);
	}

	public Rectangle getLeft() {
		int x = (int) (rectangle.x - C_H_W);
		int y = (int) ((rectangle.y + (rectangle.height / 2)) - C_H_W);
		return new Rectangle(x, y, 8, 8);
	}

	public Rectangle getRight() {
		int x = (int) ((rectangle.x + rectangle.width) - C_H_W);
		int y = (int) ((rectangle.y + (rectangle.height / 2)) - C_H_W);
		return new Rectangle(x, y, 8, 8);
	}

}
