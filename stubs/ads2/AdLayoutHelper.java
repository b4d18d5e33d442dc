// Stand-in for a Play services ad-state part the ad container keeps: a type only.
package ads2;

class AdLayoutHelper {
}
