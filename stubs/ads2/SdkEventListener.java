// Stand-in for Amazon's SDK event listener: a type only.
package ads2;

interface SdkEventListener {
}
