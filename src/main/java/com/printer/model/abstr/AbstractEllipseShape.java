/*
 * Base for oval diagram shapes held in an Ellipse2D.Double, with four square handles at the
 * midpoints of the top, bottom, left and right edges. Dragging a handle resizes the oval, and
 * dragging anywhere else moves it. Line shapes attach by an end to one of these handles. The
 * connection list records which line end sits on which handle, and every draw first pulls each
 * recorded line end back onto its handle, so lines follow the shape after it is moved or resized.
 * getCtrlPoint decides which handle an incoming line end lands on.
 */
package com.printer.model.abstr;

import com.printer.model.ConnectionRelation;
import com.printer.model.IShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.util.RandomHelper;

/**
 *系树形结构图形类
 */
public abstract class AbstractEllipseShape implements IShape 
{
	//*****************      CLASS TRIBUTE & CONSTRUCTOR        ***************//
	
	private static final long serialVersionUID = 1L;
	/**
	 * Placeholder type code until setShape_type or the copy constructor assigns a real TYPE value.
	 */
	protected int shape_type = -10;				//图形类型编号
	/**
	 * Each instance, including a copy, takes a fresh random id here, narrowed to int before being
	 * widened to long.
	 */
	protected long shape_id 					//图形对象的ID
	= RandomHelper.getLongID().intValue();		//图形对象的ID

	protected String text 						//图形对象的文本
	= "AbstractEllipseShape";	

	protected boolean selected = false;			//被选中状态
	
	/**
	 * The oval's bounding box; every handle and anchor position is computed from it on demand.
	 */
	protected Ellipse2D.Double ellipse = null;	//基图形类
	
	/**
	 * One entry per attached line, holding the handle id, the line end and the line.
	 */
	protected List<ConnectionRelation> connectionRelationObject = null; //连接关系结构
	
	/**
	 * Screen DPI at construction; the copy constructor does not set it.
	 */
	private int resolution;						//DPI
	
	public AbstractEllipseShape()
	{
		// New shapes start out selected, so they are drawn with the selected fill.
		this.selected = true;
		this.ellipse = new Ellipse2D.Double(0.0,0.0,50.0,50.0);
		this.connectionRelationObject = new ArrayList<ConnectionRelation>();
		this.resolution 		//取得系统分辨率
		= Toolkit.getDefaultToolkit().getScreenResolution();		
	}
	
	/**
	 * Copies geometry into a new Ellipse2D.Double so the two shapes do not share bounds;
	 * connections start empty, so attached lines stay with the source.
	 */
	public AbstractEllipseShape(AbstractEllipseShape shape)//实例克隆函数
	{
		this.ellipse = new Ellipse2D.Double( shape.ellipse.x,shape.ellipse.y,
									shape.ellipse.width,shape.ellipse.height );
		this.selected = true;
		this.text = shape.text;
		this.shape_type = shape.getShape_type();
		
		this.connectionRelationObject = new ArrayList<ConnectionRelation>();
	}

	/////////////////////////////////////////////////////////////////		
	/////////////////////////////////////////////////////////////////	
	/////////////////////////////////////////////////////////////////
	/**
	 *@Description 绘制单个具体图形
	 *@param g:绘图工具; showCtrlPoint:是否显示控制点
	 */
	public void draw(Graphics2D g, boolean showCtrlPoint) 
	{
		// Runs before painting so that attached line ends already sit on this shape's current
		// handles.
		changeControlPoint();	//更改连接该图形的线段的控制点位置
		
		if(selected)
		{
			g.setColor(IShape.IShappeColor.DEFAULT_SELECTED_STATE_COLOR);
			g.fill(this.ellipse);
		}
		else
		{
			g.setColor(IShape.IShappeColor.DEFAULT_STATE_COLOR);
			g.fill(this.ellipse);
		}
		
		g.setColor(IShape.IShappeColor.DEFAULT_COLOR);
		// The outline is drawn after the fill so that the fill does not cover the border.
		g.setStroke(this.DEFAULT_STROKE);
		g.draw(this.ellipse);
		//是否绘制控制点
		g.setColor(IShappeColor.DEFAULT_CTRL_COLOR);
		if (showCtrlPoint)
		{
			Rectangle up = this.getUp();
			Rectangle down = this.getDown();
			Rectangle left = this.getLeft();
			Rectangle right = this.getRight();
			
			g.draw(up);
			g.draw(down);
			g.draw(left);
			g.draw(right);
			
			// Each handle is outlined and then filled in the control colour, and the colour is
			// reset to black afterwards.
			g.fill(this.getUp());
			g.fill(this.getDown());
			g.fill(left);
			g.fill(right);
			
			g.setColor(IShappeColor.DEFAULT_COLOR);
		}		
	}
	
	/**
	 * 绘制图形和控制点时，更改线段控制点位置
	 */
	protected void changeControlPoint()
	{
		// Every cast assumes that each recorded shape is an AbstractLineShape, which is true for
		// entries added by addConnectLine.
		for(ConnectionRelation cr : this.connectionRelationObject)
		{
			this.changeLinePoint(
				cr.getLinePointId(), (AbstractLineShape)cr.getShape(), cr.getCtrlId());
		}
	}
	
	/////////////////////////////////////////////////////////////////		
	/////////////////////////////////////////////////////////////////	
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 改变控制点
	 *@param point:控制点的新坐标; ctrlId: 控制点的编号
	 */
	public void processCursorEvent(Point point, int ctrlId)//参数是新坐标点和id号
	{
		// On an upward drag, a point below bottom minus 20 is ignored, which keeps the height at
		// least 20; the left, down and right cases hold the same 20-pixel floor.
		int x = point.x;		//新坐标点
		int y = point.y;		//新坐标点
		// The centre point is clamped to at least half the size, which keeps a default move from
		// pushing the box past the top or left edge. Resize handles follow the point itself.
		if (ctrlId == IShape.CTRL_DEFAULT_MOVE)
		{
			x = (int)Math.max(this.ellipse.width/2.0,x);
			y = (int)Math.max(this.ellipse.height/2.0,y);
		}
		
		switch(ctrlId)//按id号
		{
		case IShape.CTRL_DEFAULT_MOVE:		//默认节点移动
			// Centres the oval on the point; for example, width 50 and point (10, 30) clamp to
			// (25, 30), giving x = 0.
			this.ellipse.x = x - this.ellipse.getWidth()/2;
			this.ellipse.y = y - this.ellipse.getHeight()/2;
			break;
		case IShape.CTRL_UP_MOVE:				//Up控制点移动,长度增加
			// Any return here leaves the shape unchanged, so a drag past the limit freezes the
			// edge instead of flipping the oval.
			if (y > ellipse.y + ellipse.height - 20)
			{
				return;
			}
			
			// Both branches work out the same new height, old bottom minus y; for example, y =
			// 100, height 50 and a drag to 80 give height 70 with y = 80.
			if (y < ellipse.y)
			{
				ellipse.height = ellipse.y - y + ellipse.height;//长度伸长
			} 
			else
			{
				ellipse.height = ellipse.height - y + ellipse.y;
			}
			ellipse.y = y;//更新后的起点坐标
			break;
		case IShape.CTRL_DOWN_MOVE://下方的控制点
			if (y <= ellipse.y + 20)
			{
				return;
			}
			
			// The top stays fixed and the bottom edge follows the point.
			ellipse.height = y - ellipse.y;
			break;
		case IShape.CTRL_LEFT_MOVE://左边的控制点
			// Keeps the width at least 20 by rejecting points closer than that to the right edge.
			if (x > ellipse.x + ellipse.width - 20)
			{
				return;
			}
			
			// Both branches keep the right edge fixed at its old x + width while the left edge
			// moves to x.
			if (x > ellipse.x)//点在原图的右边，宽要缩小
			{
				ellipse.width = ellipse.width - (x - ellipse.x);//宽缩小
				ellipse.x = x;//x位置向右
			} 
			else//点在原图的左边，宽要伸长
			{
				ellipse.width = ellipse.width + (ellipse.x - x);//宽伸长
				ellipse.x = x;//x位置向左
			}
			break;
		case IShape.CTRL_RIGHT_MOVE://右边的控制点
			if (x < ellipse.x + 20)
			{
				return;
			}
			
			// The left edge stays fixed and the right edge follows the point.
			ellipse.width = x - ellipse.x;
			break;
		}//end switch
	}
	
	/**
	 *@Description 移动图形
	 *@param point:新的点; p: 旧的点
	 */
	public void processCursorEvent(Point point, Point p) 
	{
		// Shifts the box by the difference between the new and old points, without the clamping
		// used for CTRL_DEFAULT_MOVE, so this move can push the oval past the top or left edge.
		this.ellipse.x = this.ellipse.x + point.x - p.x;
		this.ellipse.y = this.ellipse.y + point.y - p.y;
	}
	
	/////////////////////////////////////////////////////////////////		
	/////////////////////////////////////////////////////////////////	
	/////////////////////////////////////////////////////////////////			
	/**
	 *@Description 用方向键移动图形
	 */
	public void processKeyEvent(KeyEvent e, int type) 
	{
		// Each arrow key moves the shape 5 pixels; any other key does nothing.
		if (KeyEvent.VK_UP == e.getKeyCode()) 
		{
			this.ellipse.y = this.ellipse.y - 5;
		} 
		else if (KeyEvent.VK_DOWN == e.getKeyCode()) 
		{
			this.ellipse.y = this.ellipse.y + 5;
		} 
		else if (KeyEvent.VK_LEFT == e.getKeyCode()) 
		{
			this.ellipse.x = this.ellipse.x - 5;
		} 
		else if (KeyEvent.VK_RIGHT == e.getKeyCode()) 
		{
			this.ellipse.x = this.ellipse.x + 5;
		}
	}
	
	/**
	 *@Description 判断图形是否在矩形框内,用于选择
	 *@param r:鼠标选中的框
	 *@return 在矩形框中返回true
	 */
	public boolean contains(Rectangle r) 
	{
		// Tests only the top-left corner of each handle. For an oval at (0,0) of size 50 these
		// corners are (21,-4), (21,46), (-4,21) and (46,21), so the selection box must reach 4
		// pixels past the top and left edges.
		Rectangle up = this.getUp();
		Rectangle down = this.getDown();
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();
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

	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 拖动图形时，返回控制点
	 *@param 鼠标点
	 *@return 图形拖动控制点
	 */
	public int getCtrlPointId(Point p) 
	{
		// Handles are tested right, down, up, left; where handles overlap on a tiny oval the first
		// match wins. A point on no handle counts as a move.
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();
		if(right.contains(p))
		{
			return IShape.CTRL_RIGHT_MOVE;
		}
		if(this.getDown().contains(p))
		{
			return IShape.CTRL_DOWN_MOVE;
		}
		if(this.getUp().contains(p))
		{
			return IShape.CTRL_UP_MOVE;
		}
		if(left.contains(p))
		{
			return IShape.CTRL_LEFT_MOVE;
		}
		return IShape.CTRL_DEFAULT_MOVE;
	}
	
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 判断图形是否包含某个点
	 *@param p:被判断的点
	 */
	public boolean contains(Point p) 
	{
		// A point on a handle counts as inside even when it lies just outside the oval itself.
		Rectangle up = this.getUp();
		Rectangle down = this.getDown();
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();
		if (ellipse.contains(p))
			return true;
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
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 判断光标是否在图形内
	 *@param 鼠标点
	 *@return 图形本身
	 * 按下鼠标时，除了判断是否包含，同时判断当前图形是否连接了某线段，
	 * 如果连接，就让图形不能被选中，防止线段控制点移动时图形被错误移动。
	 */
	public IShape contains(MouseEvent e) 
	{
		Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
		Rectangle up = this.getUp();
		Rectangle down = this.getDown();
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();

		// When a press also hits an attached line, null lets the line take the press, so dragging
		// a line end does not move the shape.
		for(ConnectionRelation cr : this.connectionRelationObject)
		{
			if (cr.getShape().contains(e) != null)
			{
				return null;
			}
		}
		
		if (ellipse.contains(p))
			return this;
		if (up.contains(p))
			return this;
		if (down.contains(p))
			return this;
		if (left.contains(p))
			return this;
		if (right.contains(p))
			return this;
		return null;
	}
	
		
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 连接线,注册连接关系至线段控制点与图形控制点
	 *@param shape:需要被连接的线段
	 *@return 注册成功返回true
	 */
	public boolean addConnectLine(IShape shape) 
	{
		// The cast requires that the shape passed in is an AbstractLineShape.
		AbstractLineShape lineShape = (AbstractLineShape)shape;
		
		//首选查看当前图形是否已连接线段,同时判断是否当前线段有未连接点
		if (this.connectionRelationObject != null && this.connectionRelationObject.size() > 0)
		{
			for(ConnectionRelation cr : this.connectionRelationObject)
			{
				// A line already registered here is rejected, so one line cannot be attached twice
				// to the same shape.
				if (cr != null && cr.getShape().equals(shape))//当前注册线段已注册
				{
					return false;
				}
			}
		}
		
		// start and end stay true only while that end of the line has no shape in its connection
		// array.
		boolean start = true;
		boolean end = true;
		
		Object[] objs = (Object[])lineShape.getConnectionRelationObject(); 
		// Array index 0 (CTRLID_FIRST) is the line's first end; any other occupied index marks the
		// second end as taken.
		for (int i = 0; i < objs.length; i++)
		{
			Object obj = objs[i];
			if (obj != null && obj instanceof IShape)
			{
				if (i == IShape.CTRLID_FIRST)//起始点已被占用
					start = false;
				else
					end = false;
			}
		}
		//获得线段的通点坐标
		int fx = (int) lineShape.mline.x1;
		// The end points are cut to int before the containment tests.
		int fy = (int) lineShape.mline.y1;
		int sx = (int) lineShape.mline.x2;
		int sy = (int) lineShape.mline.y2;
		
		//当前连接点在图形内，且连接点为未注册点
		if (this.contains(new Point(fx,fy)) && start) 
		{
			//设置起始点
			int ctrlPoint = this.getCtrlPoint(fx, fy);
			// Snaps the line end onto the chosen handle. For an oval at (0,0) of size 50 and a
			// first end at (25,8), getCtrlPoint returns CTRLID_UP and the end moves to (25,0).
			this.changeLinePoint(IShape.CTRLID_FIRST, lineShape, ctrlPoint);
			
			// Each connection is recorded on both sides: the line learns which shape holds this
			// end, and this shape stores the handle and end in its list.
			lineShape.addConnectShape(this, IShape.CTRLID_FIRST);
			this.connectionRelationObject.add
				(new ConnectionRelation(ctrlPoint, IShape.CTRLID_FIRST, lineShape));
			
		}
		else if (this.contains(new Point(sx,sy)) && end)
		{
			int ctrlPoint = this.getCtrlPoint(sx, sy);
			this.changeLinePoint(IShape.CTRLID_SECOND, lineShape, ctrlPoint);
			lineShape.addConnectShape(this, IShape.CTRLID_SECOND);
			
			this.connectionRelationObject.add(
					new ConnectionRelation(ctrlPoint, IShape.CTRLID_SECOND, lineShape));
		}
		else//没有可连接的点
		{
			// No free end of the line lies on the shape, so nothing is recorded.
			return false;
		}

		return true;
	}
	
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 移动图形时更新线段控制点
	 *@param lineid:线段控制点（0/1）; 
	 *@param shape:需要移动的线段; 
	 *@param ctrlPoint: 线段对应的图形控制点
	 */
	protected void changeLinePoint(int lineid, AbstractLineShape shape, int ctrlPoint) 
	{
		// Any ctrlPoint other than the four anchor ids, including CTRLID_NULL, leaves the line
		// untouched.
		double x = 0;
		double y = 0;
		
		Rectangle up = this.getUp();
		Rectangle down = this.getDown();
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();
		
		switch (ctrlPoint) 
		{
		case IShape.CTRLID_UP:
			// Adding C_H_W turns the top-left corner of the handle into its centre, which is
			// the anchor point on the ellipse edge.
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
		//更改线段控制点
		switch (lineid) 
		{
		// A lineid other than CTRLID_FIRST or CTRLID_SECOND computes an anchor but moves no end.
		case IShape.CTRLID_FIRST:
			shape.mline.x1 = x;
			shape.mline.y1 = y;
			break;
		case IShape.CTRLID_SECOND:
			shape.mline.x2 = x;
			shape.mline.y2 = y;
			break;
		}//end swich
	}
	
	 /**
	  * 计算当线段点进入椭圆图形时，应该连接哪个控制点
	  */
	/////////////////////////////////////////////////////////////////	
	protected int getCtrlPoint(int fx, int fy) 
	{
		// The bounding box is split by its centre into four triangles: top (top-right, top-left,
		// centre), bottom, left and right. The point is assigned to the triangle that holds it, or
		// to the handle square it falls in.
		Rectangle up = this.getUp();
		Rectangle down = this.getDown();
		Rectangle left = this.getLeft();
		Rectangle right = this.getRight();
		
		int x = (int) ellipse.x;//左上角点
		int y = (int) ellipse.y;
		int w = (int) ellipse.width;
		int h = (int) ellipse.height;
		
		// Corners are cut to int, so the triangles can differ from the double bounds by less than
		// a pixel.
		Point a = new Point(x, y);//左上角
		Point b = new Point(x, y + h);//左下角
		Point c = new Point(x + w, y + h);//右下
		Point d = new Point(x + w, y);//右上
		Point p = new Point((a.x + c.x) / 2, (a.y + c.y) / 2);//中点
		
		Polygon pol = null;
		Point linePoint = new Point(fx, fy);
		
		pol = new Polygon();
		pol.addPoint(d.x, d.y);
		pol.addPoint(a.x, a.y);
		pol.addPoint(p.x, p.y);
		
		// Triangles are tested top, bottom, left, right, so a point on a shared diagonal edge goes
		// to whichever one accepts it first.
		if (pol.contains(linePoint) || up.contains(linePoint))
			return IShape.CTRLID_UP;//上方
		
		pol = new Polygon();
		pol.addPoint(b.x, b.y);
		pol.addPoint(c.x, c.y);
		pol.addPoint(p.x, p.y);
		
		if (pol.contains(linePoint) || down.contains(linePoint))
			return IShape.CTRLID_DOWN;//下方
		
		pol = new Polygon();
		pol.addPoint(a.x, a.y);
		pol.addPoint(b.x, b.y);
		pol.addPoint(p.x, p.y);
		
		if (pol.contains(linePoint) || left.contains(linePoint))
			return IShape.CTRLID_LEFT;//左方
		
		pol = new Polygon();
		pol.addPoint(c.x, c.y);
		pol.addPoint(d.x, d.y);
		pol.addPoint(p.x, p.y);
		if (pol.contains(linePoint) || right.contains(linePoint))
			return IShape.CTRLID_RIGHT;//右方
		
		// A point outside all four triangles and handles gets CTRLID_NULL, which changeLinePoint
		// ignores.
		return IShape.CTRLID_NULL;
	}
	
	/////////////////////////////////////////////////////////////////	
	/**
	 *@Description 删除线段
	 *@param  shape:需要被删除的线段
	 *@return 删除成功,返回true
	 */
	public boolean removeConnectLine(IShape shape) 
	{
		// Removes only the first entry for the line. The break stops the loop straight after the
		// removal, because a for-each loop over an ArrayList fails if it continues after the list
		// changes.
		for(ConnectionRelation cr : this.connectionRelationObject)
		{
			if (cr.getShape().equals(shape)) 
			{
				this.connectionRelationObject.remove(cr);	
				break;
			}
		}//end for
		
		// Returns true whether or not the line was found.
		return true;
	}
	
	/*****************      SET METHOD AND GET METHOD        *********************/
	public void setSelected(boolean bool) 
	{
		this.selected = bool;
	}
	
	public void setShape_id(long id) 
	{
		this.shape_id = id;
	}
	
	public void setShape_type(int type) 
	{
		this.shape_type = type;
	}

	public long getShape_id() 
	{
		return this.shape_id;
	}
	
	public int getShape_type() 
	{
		return this.shape_type;
	}
	
	public String getText() 
	{
		return this.text;
	}

	public void setText(String text) 
	{
		this.text = text;
	}

	public Object getConnectionRelationObject() 
	{
		return this.connectionRelationObject;
	}

	public boolean removeShape(int pos)//未实现该功能 
	{
		return false;
	}

	public boolean addConnectShape(IShape shape, int pos)//未实现该功能
	{
		return false;
	}
	
	public Ellipse2D.Double getEllipse() 
	{
		return ellipse;
	}

	public Rectangle getUp() 
	{
		// Each handle is a 2 * C_H_W square centred on an edge midpoint; for an oval at (0,0) of
		// size 50 the top handle is (21,-4,8,8).
		int x = (int) (ellipse.x + ellipse.width / 2 - C_H_W);
		int y = (int) (ellipse.y - C_H_W);
		return new Rectangle(x, y, 2 * C_H_W, 2 * C_H_W);
	}

	public Rectangle getDown() 
	{
		int x = (int) (ellipse.x + ellipse.width / 2 - C_H_W);
		int y = (int) (ellipse.y + ellipse.height - C_H_W);
		return new Rectangle(x, y, 2 * C_H_W, 2 * C_H_W);
	}

	public Rectangle getLeft() 
	{
		int x = (int) (ellipse.x - C_H_W);
		int y = (int) (ellipse.y + ellipse.height / 2 - C_H_W);
		return new Rectangle(x, y, 2 * C_H_W, 2 * C_H_W);
	}

	public Rectangle getRight() 
	{
		int x = (int) (ellipse.x + ellipse.width - C_H_W);
		int y = (int) (ellipse.y + ellipse.height / 2 - C_H_W);
		return new Rectangle(x, y, 2 * C_H_W, 2 * C_H_W);
	}

	public boolean isSelected() 
	{
		return this.selected;
	}

	public boolean removeAllConnectionRelation()//删除所有连接关系
	{
		// Replaces the list rather than clearing it, so the call to changeControlPoint that
		// follows has no entries to adjust.
		this.connectionRelationObject = new ArrayList<ConnectionRelation>();
		this.changeControlPoint();
		return true;
	}

	/**
	 *@Description 根据type取得图形控制点
	 *@param type:各类型图形的控制点
	 */
	public Point2D getMaxNumberByType(int type) 
	{
		// Points come from the bounding box, not the curve; for a box at (10,20) of size 40 by 30,
		// the centre is (30,35).
		double x = 0;
		double y = 0;
		if (type == MAX_CENTER_POINT) 
		{
			x = (2 * this.ellipse.x + this.ellipse.width) / 2;
			y = (2 * this.ellipse.y + this.ellipse.height) / 2;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_DOWN_LEFT_POINT) 
		{
			x = ellipse.x;
			y = ellipse.y + ellipse.height;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_UP_POINT) 
		{
			x = ellipse.x + ellipse.width / 2;
			y = ellipse.y;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_DOWN_RIGHT_POINT)
		 {
			x = ellipse.x + ellipse.width;
			y = ellipse.y + ellipse.height;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_LEFT_POINT) 
		{
			x = ellipse.x;
			y = ellipse.y + ellipse.height / 2;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_RIGHT_POINT) 
		{
			x = ellipse.x + ellipse.width;
			y = ellipse.y + ellipse.height / 2;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_UP_LEFT_POINT) 
		{
			x = ellipse.x;
			y = ellipse.y;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_DOWN_POINT) 
		{
			x = ellipse.x + ellipse.width / 2;
			y = ellipse.y + ellipse.height;
			return new Point2D.Double(x, y);
		}
		if (type == MAX_UP_RIGHT_POINT) 
		{
			x = ellipse.x + ellipse.width;
			y = ellipse.y;
			return new Point2D.Double(x, y);
		}
		// An unknown type gives (0,0).
		return new Point2D.Double();
	}

	public void setResolution(int resolution) 
	{
		this.resolution = resolution;
	}

	public int getResolution() 
	{
		return this.resolution;
	}
	
	public void setEllipse(Ellipse2D.Double ellipse) 
	{
		// Stores the given object itself, so later changes to it also move this shape.
		this.ellipse = ellipse;
	}
}
