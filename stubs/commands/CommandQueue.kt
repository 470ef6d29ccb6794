// Stand-in: a command queue; it keeps the submitted commands in order.
package commands

import control.Commands

class CommandQueue {
    val pending = ArrayDeque<Commands>()

    fun submit(command: Commands) = pending.addLast(command)
}
