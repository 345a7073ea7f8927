/*
 * Wraps a Swing UndoManager behind an UndoableEditSupport and offers undo and redo as Actions
 * bound to Ctrl+Z and Ctrl+T. postEidht sends an edit through the support to the UndoManager,
 * which the constructor registers as its listener. After posting, discarding or running an action,
 * fireActionPropertyChange sends "enabled" events so bound controls update. undo and redo also
 * send "undo" or "redo" events to outside listeners. fireActionPropertyChange reads undoAction and
 * redoAction directly, so getUndoAction and getRedoAction (or injectAction) must run before any
 * edit is posted or discarded.
 */
package com.printer.custom;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

/**
 * 管理IShape和DrawPanel上的改变
 */
public class UndoableEditManager {

	// 添加一个撤销编辑支持
	protected UndoableEditSupport undoSupport = new UndoableEditSupport();
	// 属性修改支持
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	// 撤销管理器
	protected UndoManager undoManager = new UndoManager();

	// 撤销动作
	protected UndoEditAction undoAction;
	// 重做动作
	protected RedoEditAction redoAction;

	// 撤销 键
	public static final KeyStroke UNDO = KeyStroke.getKeyStroke("control Z");
	// 重做 键
	public static final KeyStroke REDO = KeyStroke.getKeyStroke("control T");

	public UndoableEditManager() {
		// 注册一个监听器，以便响应 UndoableEditEvents
		undoSupport.addUndoableEditListener(undoManager);
	}

	/**
	 * input map 与 action map
	 * @param component
	 */
	public void injectAction(JComponent component) {
		// The no-argument getInputMap returns the WHEN_FOCUSED map, so these keys work only while
		// the component has focus.
		InputMap ip = component.getInputMap();
		ActionMap ap = component.getActionMap();
		ap.put("undo", getUndoAction());
		ip.put(UNDO, "undo");
		ap.put("redo", getRedoAction());
		ip.put(REDO, "redo");
	}
	
	/**
	 * 添加属性变化监听器
	 * @param propertyName 变化属性名称
	 * @param listener
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	
	/**
	 * 添加属性变化监听器
	 * @param propertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
	}


	/**
	 * 移除所有操作
	 */
	public void removeAllEdit() {
		undoManager.discardAllEdits();
		fireActionPropertyChange();
	}

	/**
	 * Posting the edit adds it to the UndoManager's list. The actions are then told to recheck
	 * whether they are enabled.
	 */
	public void postEidht(UndoableEdit edit) {
		undoSupport.postEdit(edit);
		fireActionPropertyChange();
	}
	
	/**
	 * 属性变化
	 */
	public void fireActionPropertyChange() {
		// Passing !enabled as the old value makes the old and new values always differ. The
		// overridden firePropertyChange never drops this event, so listeners get it even when
		// nothing changed.
		boolean enabled = undoManager.canUndo();
		undoAction.firePropertyChange("enabled", !enabled, enabled);
		enabled = undoManager.canRedo();
		redoAction.firePropertyChange("enabled", !enabled, enabled);
	}

	/**
	 * 撤销
	 */
	public void undo() {
		if (undoManager.canUndo()) {
			undoManager.undo();
			// The values true and false are fixed, so listeners should go only by the name.
			// DrawPanel clears its selection on "undo" and "redo".
			firePropertyChange("undo", true, false);
		}
	}

	/**
	 * Sends to this manager's own listeners, not to the listeners of the actions.
	 */
	private void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * 重做
	 */
	public void redo() {
		if (undoManager.canRedo()) {
			undoManager.redo();
			firePropertyChange("redo", true, false);
		}
	}

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public Action getUndoAction() {
		// The action is made on first use and the same one is returned each time. Key bindings and
		// fireActionPropertyChange therefore share one instance.
		if (undoAction == null) {
			undoAction = new UndoEditAction("撤销");
		}
		return undoAction;
	}

	public Action getRedoAction() {
		if (redoAction == null) {
			redoAction = new RedoEditAction("重做");
		}
		return redoAction;
	}

	/**
	 * 撤销
	 */
	class UndoEditAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		UndoEditAction(String text) {
			super(text);
		}

		UndoEditAction(String text, Icon icon) {
			super(text, icon);
		}

		@Override
		/**
		 * 是否有效(由属性变化移值)
		 */
		public boolean isEnabled() {
			// Asks the UndoManager on each call and ignores AbstractAction's stored flag, so
			// setEnabled does not change what this returns.
			return undoManager.canUndo();
		}

		@Override
		/**
		 * 触发后的操作
		 */
		public void actionPerformed(ActionEvent e) {
			// The outer undo does nothing when there is nothing to undo, but the enabled events
			// are still sent.
			undo();
			// 属性变化
			fireActionPropertyChange();
		}

		@Override
		protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
			// Does nothing when no listener has been added yet, which leaves changeSupport null.
			// Also does nothing when both values are non-null and equal.
			if (changeSupport == null || (oldValue != null && newValue != null && oldValue.equals(newValue))) {
				return;
			}
			changeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	/**
	 * 重做
	 */
	class RedoEditAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		RedoEditAction(String text) {
			super(text);
		}

		RedoEditAction(String text, Icon icon) {
			super(text, icon);
		}

		@Override
		/**
		 * 是否有效(由属性变化移值)
		 */
		public boolean isEnabled() {
			// Like UndoEditAction, but asks canRedo and calls the outer redo.
			return undoManager.canRedo();
		}

		@Override
		/**
		 * 触发后的操作
		 */
		public void actionPerformed(ActionEvent e) {
			redo();
			// 属性变化
			fireActionPropertyChange();
		}

		@Override
		protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
			if (changeSupport == null || (oldValue != null && newValue != null && oldValue.equals(newValue))) {
				return;
			}
			changeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}
}
