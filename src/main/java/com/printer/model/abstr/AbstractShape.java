/*
 * An IShape base whose methods do nothing or return fixed defaults: false for links, rectangle
 * hits and removals, null for mouse hits, text and relations, zero for id and type, and
 * CTRL_DEFAULT_MOVE for handle lookups. A subclass only has to override the behaviour it supports.
 */
package com.printer.model.abstr;

import com.printer.model.IShape;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public abstract class AbstractShape  implements IShape{
	private static final long serialVersionUID = 1L;

	@Override
	public boolean addConnectLine(IShape shape) {
		return false;
	}

	@Override
	public boolean addConnectShape(IShape shape, int pos) {
		return false;
	}

	@Override
	public void draw(Graphics2D g, boolean showCtrlPoint) {
		
	}

	@Override
	public IShape contains(MouseEvent e) {
		return null;
	}
	
	@Override
	public boolean contains(Point p) {
		return false;
	}

	@Override
	public boolean contains(Rectangle rectangle) {
		return false;
	}

	@Override
	public Object getConnectionRelationObject() {
		return null;
	}


	/**
	 * Always reports selected, while setSelected discards its argument. A subclass overriding
	 * neither method therefore always reads as selected.
	 */
	@Override
	public boolean isSelected() {
		return true;
	}


	@Override
	public void processCursorEvent(Point point, int ctrlId) {
	
	}

	@Override
	public void processCursorEvent(Point point, Point p) {
	
	}

	@Override
	public void setShape_id(long id) {
		
	}

	@Override
	public void setShape_type(int type) {
		
	}

	
	@Override
	public long getShape_id() {
		return 0;
	}

	@Override
	public int getShape_type() {
		return 0;
	}

	@Override
	public String getText() {
		return null;
	}

	@Override
	public int getCtrlPointId(Point e) {
		return CTRL_DEFAULT_MOVE;
	}

	@Override
	public void processKeyEvent(KeyEvent e, int type) {
	
	}

	@Override
	public boolean removeConnectLine(IShape shape) {
		return false;
	}

	@Override
	public boolean removeShape(int pos) {
		return false;
	}

	@Override
	public void setSelected(boolean bool) {
		
	}

	@Override
	public void setText(String text) {
		
	}

}
