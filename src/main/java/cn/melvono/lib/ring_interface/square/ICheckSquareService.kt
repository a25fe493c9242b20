/*
 * Empty interface; unlike the other square services, it does not extend IComponentService.
 */
package cn.melvono.lib.ring_interface.square

interface ICheckSquareService {
}
