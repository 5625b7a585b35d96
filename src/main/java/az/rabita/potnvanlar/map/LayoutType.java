/*
 * Selects which layout manager SearchFragment gives its result list.
 */
package az.rabita.potnvanlar.map;

enum LayoutType {
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}
