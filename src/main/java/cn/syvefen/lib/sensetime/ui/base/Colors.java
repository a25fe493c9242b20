package cn.syvefen.lib.sensetime.ui.base;

/**
 * One colour option of a component entry (Data.colors); nothing in the tree reads its values, so it
 * declares none.
 */
public class Colors {
}
