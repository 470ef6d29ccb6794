// Stand-in: a command for commands.CommandQueue.
package control

class Commands
