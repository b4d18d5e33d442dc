// Stand-in: Amazon's ad controller under the name its accessor and deferred tasks use (see AdSession3).
package ads2;

class Session2 extends AdSession3 {
}
