/*
 * A tree node holds an id, a display value and its children. Parent links are transient, so after
 * a tree is deserialized they are null until setParentRecurse is run on the root.
 */
package com.test.yanxiu.common_base.bean;

import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.ArrayList;

/**
 * 树形数据（地区、学段学科）：uid为节点ID，payload为显示名称，children为子节点
 */
public class TreeNode extends YXBaseBean {

    public String uid;
    public Object payload;
    public ArrayList<TreeNode> children;
    /**
     * Set by setParentRecurse. Transient, so neither Gson nor Serializable walks back up the tree.
     */
    public transient TreeNode parent;

    /**
     * 为整棵树的每个子节点设置parent
     */
    public static void setParentRecurse(TreeNode node) {
        // A null node or a leaf ends the recursion, and the recursion goes as deep as the tree
        // does.
        if (node == null || node.children == null) {
            return;
        }
        for (TreeNode child : node.children) {
            child.parent = node;
            setParentRecurse(child);
        }
    }

    @Override
    public String toString() {
        // Shows the payload's text, or an empty string when payload is null.
        return payload == null ? "" : String.valueOf(payload);
    }
}
